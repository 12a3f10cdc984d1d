package com.quariza.frostrune;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdData {

    public String buttonText;
    public boolean autoPlay;
    public int errorCode = -200;
    public int failCount = 0;
    public boolean testMode;
    public AdInfo adInfo;
    public String summary;
    public String label;
    public String extraData;
    public List<CacheSpec> images = new ArrayList<>();
    public List<String> clickTrackers = new ArrayList<>();
    public List<String> impressionTrackers = new ArrayList<>();
    public String adKey = StringDecoder2.decode("", "");
    public boolean finished;
    public List<TreeNode> nodes = new ArrayList<>();
    public DownloadState2 downloadState;
    public Map<String, Object> extras;
    public int rank;
    public int sequence;
    public ReportPayload2 payload;
    public int layoutType;
    public ItemBuilder itemBuilder;
    public String title;
    public int requestCount;
    public String placementId;
    public String packageName;
    public TaskDetail task;
    public CacheSpec logo;
    public ToggleSettings toggles = new ToggleSettings();
    public SessionInfo session;
    public long loadTime;
    public boolean muted;
    public boolean active;
    public int type;
    public String description;
    public String appName;
    public String source;
    public String sourceTag;
    public String deviceId;
    public String fallbackUrl;
    public String actionUrl;
    public boolean playable;
    public boolean hasCustomKey;
    public boolean hasImage;
    public boolean isCached;
    public boolean cacheable;
    public int rewardValue;
    public RewardInfo reward;
    public VideoInfo video;
    public AppStats stats;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdData adData = (AdData) obj;
        return adKey.equals(adData.adKey) && placementId.equals(adData.placementId);
    }

    @Override
    public final int hashCode() {
        return adKey.hashCode() * 31 + placementId.hashCode();
    }

    public final int getResultCode() {
        return downloadState == null ? 0 : downloadState.resultCode;
    }

    public final void addImage(CacheSpec image) {
        images.add(image);
    }

    public final void setItemBuilder(ItemBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
        StorageManager.register(this);
    }

    public final void addNode(TreeNode node) {
        nodes.add(node);
    }

    public final int getMaxRetries() {
        return downloadState == null ? 1 : downloadState.maxRetries;
    }

    public final int getStatus() {
        return downloadState == null ? 1 : downloadState.statusPending;
    }

    public final int getResult() {
        return downloadState == null ? 0 : downloadState.resultNone;
    }

    public final boolean isReady() {
        if (images.isEmpty() || (layoutType == 4 && images.size() < 3)) {
            return false;
        }
        for (CacheSpec cacheSpec : images) {
            if (!cacheSpec.isValid()) {
                return false;
            }
        }
        return true;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decode("", ""), rank);
            json.put(StringDecoder2.decode("", ""), title);
            json.put(StringDecoder2.decode("", ""), adKey);
            json.put(StringDecoder2.decode("", ""), buttonText);
            json.put(StringDecoder2.decode("", ""), autoPlay);
            json.put(StringDecoder2.decode("", ""), errorCode);
            json.put(StringDecoder2.decode("", ""), testMode);
            json.put(StringDecoder2.decode("", ""), failCount);
            if (logo != null && !TextUtils.isEmpty(logo.url)) {
                JSONObject logoJson = new JSONObject();
                logoJson.put(StringDecoder2.decode("", ""), logo.url);
                logoJson.put(StringDecoder2.decode("", ""), logo.height);
                logoJson.put(StringDecoder2.decode("", ""), logo.width);
                json.put(StringDecoder2.decode("", ""), logoJson);
            }
            if (toggles != null) {
                JSONObject togglesJson = new JSONObject();
                togglesJson.put(StringDecoder2.decode("", ""), toggles.enabled);
                togglesJson.put(StringDecoder2.decode("", ""), toggles.visible);
                togglesJson.put(StringDecoder2.decode("", ""), toggles.clickable);
                togglesJson.put(StringDecoder2.decode("", ""), toggles.focusable);
                togglesJson.put(StringDecoder2.decode("", ""), toggles.selected);
                togglesJson.put(StringDecoder2.decode("", ""), toggles.checked);
                json.put(StringDecoder2.decode("", ""), togglesJson);
            }
            if (adInfo != null) {
                JSONObject adInfoJson = adInfo.toJson();
                json.put(StringDecoder2.decode("", ""), adInfoJson);
            }
            if (images != null) {
                JSONArray imagesArray = new JSONArray();
                for (CacheSpec cacheSpec : images) {
                    JSONObject imageJson = new JSONObject();
                    imageJson.put(StringDecoder2.decode("", ""), cacheSpec.url);
                    imageJson.put(StringDecoder2.decode("", ""), cacheSpec.height);
                    imageJson.put(StringDecoder2.decode("", ""), cacheSpec.width);
                    imagesArray.put(imageJson);
                }
                json.put(StringDecoder2.decode("", ""), imagesArray);
            }
            if (clickTrackers != null) {
                JSONArray clickArray = new JSONArray();
                for (String tracker : clickTrackers) {
                    clickArray.put(tracker);
                }
                json.put(StringDecoder2.decode("", ""), clickArray);
            }
            if (impressionTrackers != null) {
                JSONArray impressionArray = new JSONArray();
                for (String tracker : impressionTrackers) {
                    impressionArray.put(tracker);
                }
                json.put(StringDecoder2.decode("", ""), impressionArray);
            }
            json.put(StringDecoder2.decode("", ""), packageName);
            json.put(StringDecoder2.decode("", ""), label);
            json.put(StringDecoder2.decode("", ""), summary);
            json.put(StringDecoder2.decode("", ""), placementId);
            json.put(StringDecoder2.decode("", ""), layoutType);
            json.put(StringDecoder2.decode("", ""), testMode);
            json.put(StringDecoder2.decode("", ""), sequence);
            json.put(StringDecoder2.decode("", ""), extraData);
            json.put(StringDecoder2.decode("", ""), type);
            json.put(StringDecoder2.decode("", ""), fallbackUrl);
            json.put(StringDecoder2.decode("", ""), playable);
            json.put(StringDecoder2.decode("", ""), cacheable);
            if (payload != null) {
                JSONObject payloadJson = new JSONObject();
                payloadJson.put(StringDecoder2.decode("", ""), payload.identifier);
                payloadJson.put(StringDecoder2.decode("", ""), payload.description);
                payloadJson.put(StringDecoder2.decode("", ""), payload.title);
                payloadJson.put(StringDecoder2.decode("", ""), payload.level);
                payloadJson.put(StringDecoder2.decode("", ""), payload.count);
                payloadJson.put(StringDecoder2.decode("", ""), payload.tag);
                payloadJson.put(StringDecoder2.decode("", ""), payload.total);
                json.put(StringDecoder2.decode("", ""), payloadJson);
            }
            if (session != null) {
                JSONObject sessionJson = new JSONObject();
                sessionJson.put(StringDecoder2.decode("", ""), session.key);
                sessionJson.put(StringDecoder2.decode("", ""), session.value);
                sessionJson.put(StringDecoder2.decode("", ""), session.type);
                json.put(StringDecoder2.decode("", ""), sessionJson);
            }
            if (nodes != null) {
                JSONArray nodesArray = new JSONArray();
                for (TreeNode treeNode : nodes) {
                    JSONObject nodeJson = nodeToJson(treeNode);
                    if (nodeJson != null) {
                        nodesArray.put(nodeJson);
                    }
                }
                json.put(StringDecoder2.decode("", ""), nodesArray);
            }
            json.put(StringDecoder2.decode("", ""), requestCount);
            json.put(StringDecoder2.decode("", ""), loadTime);
            if (task != null) {
                JSONObject taskJson = new JSONObject();
                taskJson.put(StringDecoder2.decode("", ""), task.id);
                taskJson.put(StringDecoder2.decode("", ""), task.status);
                taskJson.put(StringDecoder2.decode("", ""), task.url);
                taskJson.put(StringDecoder2.decode("", ""), task.size);
                taskJson.put(StringDecoder2.decode("", ""), task.progress);
                taskJson.put(StringDecoder2.decode("", ""), task.path);
                taskJson.put(StringDecoder2.decode("", ""), task.name);
                taskJson.put(StringDecoder2.decode("", ""), task.mimeType);
                taskJson.put(StringDecoder2.decode("", ""), task.md5);
                taskJson.put(StringDecoder2.decode("", ""), task.packageName);
                json.put(StringDecoder2.decode("", ""), taskJson);
            }
            if (video != null) {
                JSONObject videoJson = new JSONObject();
                videoJson.put(StringDecoder2.decode("", ""), video.url);
                videoJson.put(StringDecoder2.decode("", ""), video.coverUrl);
                videoJson.put(StringDecoder2.decode("", ""), video.durationSec);
                videoJson.put(StringDecoder2.decode("", ""), video.cacheKey);
                videoJson.put(StringDecoder2.decode("", ""), video.localPath);
                videoJson.put(StringDecoder2.decode("", ""), video.size);
                json.put(StringDecoder2.decode("", ""), videoJson);
            }
            JSONObject stateJson = new JSONObject();
            stateJson.put(StringDecoder2.decode("", ""), getStatus());
            stateJson.put(StringDecoder2.decode("", ""), getResult());
            stateJson.put(StringDecoder2.decode("", ""), downloadState == null ? 0 : downloadState.statusIdle);
            stateJson.put(StringDecoder2.decode("", ""), downloadState == null ? -1 : downloadState.errorCode);
            stateJson.put(StringDecoder2.decode("", ""), getResultCode());
            stateJson.put(StringDecoder2.decode("", ""), getMaxRetries());
            json.put(StringDecoder2.decode("", ""), stateJson);
            if (itemBuilder != null) {
                JSONObject itemJson = new JSONObject();
                itemJson.put(StringDecoder2.decode("", ""), itemBuilder.id);
                itemJson.put(StringDecoder2.decode("", ""), itemBuilder.type);
                itemJson.put(StringDecoder2.decode("", ""), itemBuilder.url);
                json.put(StringDecoder2.decode("", ""), itemJson);
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    private JSONObject nodeToJson(TreeNode treeNode) {
        if (treeNode == null) {
            return null;
        }
        try {
            if (treeNode.isValid()) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder2.decode("", ""), treeNode.title);
                json.put(StringDecoder2.decode("", ""), treeNode.url);
                json.put(StringDecoder2.decode("", ""), treeNode.expanded);
                if (treeNode.hasChildren()) {
                    JSONArray childrenArray = new JSONArray();
                    for (TreeNode child : treeNode.children) {
                        childrenArray.put(nodeToJson(child));
                    }
                    if (childrenArray.length() > 0) {
                        json.put(StringDecoder2.decode("", ""), childrenArray);
                    }
                }
                return json;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static final class ItemBuilder {
        public String id;
        public String type;
        public String url;
    }

    public static final class VideoInfo {
        public String url;
        public String coverUrl;
        public double durationSec;
        public String cacheKey;
        public String localPath;
        public int size;
    }

    public static final class AppStats {
        public int starCount;
        public int downloadCount;
        public String title;
    }

    public static final class RewardInfo {
        public String name;
        public int kind;
        public int amount;
    }
}
