package com.quariza.frostrune;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigParser {

    public static AdData parse(JSONObject json) {
        AdData ad = new AdData();
        ad.rank = json.optInt(StringDecoder2.decode("", ""));
        ad.title = json.optString(StringDecoder2.decode("", ""));
        ad.adKey = json.optString(StringDecoder2.decode("", ""));
        ad.buttonText = json.optString(StringDecoder2.decode("", ""));
        ad.packageName = json.optString(StringDecoder2.decode("", ""));
        ad.label = json.optString(StringDecoder2.decode("", ""));
        ad.summary = json.optString(StringDecoder2.decode("", ""));
        ad.placementId = json.optString(StringDecoder2.decode("", ""));
        ad.layoutType = json.optInt(StringDecoder2.decode("", ""));
        ad.extraData = json.optString(StringDecoder2.decode("", ""));
        JSONObject logo = json.optJSONObject(StringDecoder2.decode("", ""));
        if (logo != null) {
            ad.logo = parseImage(logo);
        }
        JSONArray images = json.optJSONArray(StringDecoder2.decode("", ""));
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image != null) {
                ad.addImage(parseImage(image));
            }
        }
        readStrings(json.optJSONArray(StringDecoder2.decode("", "")), ad.clickTrackers);
        readStrings(json.optJSONArray(StringDecoder2.decode("", "")), ad.impressionTrackers);
        JSONObject toggles = json.optJSONObject(StringDecoder2.decode("", ""));
        if (toggles != null) {
            ad.toggles.enabled = toggles.optBoolean(StringDecoder2.decode("", ""), true);
            ad.toggles.visible = toggles.optBoolean(StringDecoder2.decode("", ""), true);
            ad.toggles.clickable = toggles.optBoolean(StringDecoder2.decode("", ""), true);
            ad.toggles.focusable = toggles.optBoolean(StringDecoder2.decode("", ""), true);
            ad.toggles.selected = toggles.optBoolean(StringDecoder2.decode("", ""), true);
            ad.toggles.checked = toggles.optBoolean(StringDecoder2.decode("", ""), true);
        }
        JSONObject payload = json.optJSONObject(StringDecoder2.decode("", ""));
        if (payload != null) {
            ad.payload = new ReportPayload2();
            ad.payload.identifier = payload.optString(StringDecoder2.decode("", ""));
            ad.payload.description = payload.optString(StringDecoder2.decode("", ""));
            ad.payload.title = payload.optString(StringDecoder2.decode("", ""));
            ad.payload.level = payload.optInt(StringDecoder2.decode("", ""));
            ad.payload.count = payload.optInt(StringDecoder2.decode("", ""));
            ad.payload.tag = payload.optString(StringDecoder2.decode("", ""));
            ad.payload.total = payload.optInt(StringDecoder2.decode("", ""));
        }
        JSONObject session = json.optJSONObject(StringDecoder2.decode("", ""));
        if (session != null) {
            ad.session = new SessionInfo();
            ad.session.key = session.optString(StringDecoder2.decode("", ""));
            ad.session.value = session.optString(StringDecoder2.decode("", ""));
            ad.session.type = session.optInt(StringDecoder2.decode("", ""));
        }
        JSONArray nodes = json.optJSONArray(StringDecoder2.decode("", ""));
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            if (node != null) {
                ad.addNode(parseNode(node));
            }
        }
        JSONObject task = json.optJSONObject(StringDecoder2.decode("", ""));
        if (task != null) {
            ad.task = new TaskDetail();
            ad.task.id = task.optInt(StringDecoder2.decode("", ""));
            ad.task.status = task.optInt(StringDecoder2.decode("", ""));
            ad.task.url = task.optString(StringDecoder2.decode("", ""));
            ad.task.size = task.optLong(StringDecoder2.decode("", ""));
            ad.task.progress = task.optDouble(StringDecoder2.decode("", ""), 0);
            ad.task.path = task.optString(StringDecoder2.decode("", ""));
            ad.task.name = task.optString(StringDecoder2.decode("", ""));
            ad.task.mimeType = task.optString(StringDecoder2.decode("", ""));
            ad.task.md5 = task.optString(StringDecoder2.decode("", ""));
            ad.task.packageName = task.optString(StringDecoder2.decode("", ""));
        }
        JSONObject item = json.optJSONObject(StringDecoder2.decode("", ""));
        if (item != null) {
            AdData.ItemBuilder itemBuilder = new AdData.ItemBuilder();
            itemBuilder.id = item.optString(StringDecoder2.decode("", ""));
            itemBuilder.type = item.optString(StringDecoder2.decode("", ""));
            itemBuilder.url = item.optString(StringDecoder2.decode("", ""));
            ad.setItemBuilder(itemBuilder);
        }
        JSONObject video = json.optJSONObject(StringDecoder2.decode("", ""));
        if (video != null) {
            ad.video = new AdData.VideoInfo();
            ad.video.url = video.optString(StringDecoder2.decode("", ""));
            ad.video.coverUrl = video.optString(StringDecoder2.decode("", ""));
            ad.video.durationSec = video.optDouble(StringDecoder2.decode("", ""), 0);
            ad.video.cacheKey = video.optString(StringDecoder2.decode("", ""));
            ad.video.localPath = video.optString(StringDecoder2.decode("", ""));
            ad.video.size = video.optInt(StringDecoder2.decode("", ""));
        }
        ad.type = json.optInt(StringDecoder2.decode("", ""));
        ad.fallbackUrl = json.optString(StringDecoder2.decode("", ""));
        ad.playable = json.optBoolean(StringDecoder2.decode("", ""));
        ad.cacheable = json.optBoolean(StringDecoder2.decode("", ""));
        return ad;
    }

    private static TreeNode parseNode(JSONObject json) {
        TreeNode node = new TreeNode();
        node.title = json.optString(StringDecoder2.decode("", ""));
        node.url = json.optString(StringDecoder2.decode("", ""));
        node.expanded = json.optBoolean(StringDecoder2.decode("", ""));
        JSONArray children = json.optJSONArray(StringDecoder2.decode("", ""));
        if (children != null) {
            node.children = new java.util.ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child != null) {
                    node.children.add(parseNode(child));
                }
            }
        }
        return node;
    }

    private static CacheSpec parseImage(JSONObject json) {
        CacheSpec spec = new CacheSpec();
        spec.url = json.optString(StringDecoder2.decode("", ""));
        spec.height = json.optInt(StringDecoder2.decode("", ""));
        spec.width = json.optInt(StringDecoder2.decode("", ""));
        return spec;
    }

    private static void readStrings(JSONArray array, java.util.List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }
}
