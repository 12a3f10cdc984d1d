/*
 * Entry point for several ad request kinds. Each public method first runs checkEnabled, which
 * reports an error and stops the request when the SDK setting is off, then validates the AdInfo
 * and hands off to AdManager, CacheManager, the shared DataStore or DownloadManager. loadResult
 * turns the first returned ad into a dialog driven by a DialogController, while loadBatch wraps
 * every ready ad as an ExpressAd. Failures reach listeners as ErrorMessages codes: -3 for no
 * entries, -4 for no ready ad and -6 when the dialog load fails.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final class SplashAdLoader implements TaskListener2 {

    // 上下文
    final Context context;
    // 广告请求者
    private final DataStore requester;

    /**
     * The data store comes from SdkContext; loadResult and loadBatch send their requests through
     * it.
     */
    SplashAdLoader(Context context) {
        this.requester = SdkContext.getDataStore();
        this.context = context;
    }

    /**
     * offsetX and offsetY act as width and height here, and both must be positive, so an AdInfo
     * with offsetX 0 fails the first check.
     */
    private static void validateSize(AdInfo adInfo) {
        int width = adInfo.offsetX;
        Validator.checkArgument(width > 0, StringDecoder2.decode("", ""));
        int height = adInfo.offsetY;
        Validator.checkArgument(height > 0, StringDecoder2.decode("", ""));
    }

    /**
     * 检查 SDK 是否可用
     */
    private static boolean checkEnabled(StringCallback callback) {
        // The return value is inverted: true means the SDK is disabled and the caller must stop. A
        // null callback just skips the error report.
        if (!SettingCache.isEnabled()) {
            if (callback != null) {
                callback.onError(StringDecoder2.decode("",
                        ""));
            }
            return true;
        }
        return false;
    }

    /**
     * Adds level == 0 on top of the size checks, for single-ad requests; loadBatch needs level > 0
     * instead, and loadItem checks size only.
     */
    private static void validateRequest(AdInfo adInfo){
        validateSize(adInfo);

        int level = adInfo.level;
        Validator.checkArgument(level == 0, StringDecoder2.decode("",
                ""));
    }

    /**
     * 获取数据
     */
    @Override
    public final void loadData(final AdInfo adInfo, final DataListener listener) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        validateRequest(adInfo);
        AdManager loader = AdManager.getInstance(this.context);
        int type = 1;
        // Request type 1, with the listener wrapped so AdManager's loader gets both the listener
        // and the AdInfo.
        loader.loader.upload(adInfo, null, type, new AdManager.AdLoadListener2(loader, listener, adInfo));
    }

    /**
     * 开屏广告
     */
    @Override
    public final void loadSplash(AdInfo adInfo, ErrorListener listener, int timeout) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        validateRequest(adInfo);
        AdManager.getInstance(this.context).load(adInfo, listener, timeout);
    }

    @Override
    public final void loadItem(AdInfo adInfo, final ItemListener listener) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        // Only the size is validated, so any level is accepted here.
        validateSize(adInfo);
        CacheManager cache = CacheManager.getInstance(context);
        StringDecoder2.decode("", "");
        DebugLog.logInfo(StringDecoder2.decode("", "") + adInfo);
        // 记录广告位
        RemoteFileLoader.getInstance(cache.context).saveAdInfo(adInfo);
        // The ad slot is recorded before the fetch starts.
        cache.fetchAd(adInfo, false, listener);
    }

    /**
     * 获取广告实体
     */
    @Override
    public final void loadResult(AdInfo adInfo, final ResultListener listener) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        validateRequest(adInfo);
        // Request type 2; loadBatch passes adInfo.level in this position instead.
        requester.upload(adInfo, null, 2, new DataStore.UploadCallback() {
            @Override
            public final void onFailure(int code, String message) {
                listener.onError(message);
            }

            @Override
            public final void onSuccess(TaskInfo taskInfo) {
                List<AdData> adDataList = taskInfo.entries;
                // A null or empty entry list reports code -3.
                if (adDataList == null || adDataList.isEmpty()) {
                    listener.onError(ErrorMessages.getMessage(-3));
                    return;
                }
                // Only the first entry is used; any further entries are ignored.
                AdData adData = adDataList.get(0);
                if (adData.isReady()) {
                    final DialogController controller = new DialogController(context, adData);
                    // Set before the image load starts, so the result or the -6 error reaches the
                    // listener when ImageLoadCallback completes.
                    controller.loadCallback = new ResultCallback2() {
                        @Override
                        public final void onSuccess() {
                            listener.onResult(controller);
                        }

                        @Override
                        public final void onFailure() {
                            listener.onError(ErrorMessages.getMessage(-6));
                        }
                    };
                    // Null download info maps to -1, so only type 4 gets a video controller from
                    // AdFactory.
                    if ((controller.downloadInfo == null ? -1 : controller.downloadInfo.type) == 4) {
                        controller.dismissCallback = AdFactory.create(controller.context, controller.downloadInfo, StringDecoder2.decode("", ""));
                    }
                    // 构建弹窗视图并加载图片
                    controller.dialog = new AdDialog(controller.context,
                            ResourceLookup.getStyleId(controller.context, StringDecoder2.decode("", "")));
                    controller.dialog.setOnShowListener(new DialogShowListener(controller));
                    controller.dialog.setOnDismissListener(new DialogDismissListener(controller));
                    controller.dialog.setContentView(ResourceLookup.findResourceId(controller.context, StringDecoder2.decode("", "")));
                    controller.imageView = (ImageView) controller.dialog.findViewById(ResourceLookup.findResourceIdSecondary(controller.context,
                            StringDecoder2.decode("", "")));
                    int screenWidth = ViewUtils.getScreenWidth(controller.context);
                    // On a 1080 px wide screen the image may grow to 1080 px wide and is at least
                    // 360 px in each direction.
                    int minSize = screenWidth / 3;
                    controller.imageView.setMaxWidth(screenWidth);
                    controller.imageView.setMinimumWidth(minSize);
                    controller.imageView.setMinimumHeight(minSize);
                    controller.iconView = (ImageView) controller.dialog.findViewById(ResourceLookup.findResourceIdSecondary(controller.context,
                            StringDecoder2.decode("", "")));
                    // Grows the icon's touch area by 15 dp on every side so the small icon is
                    // easier to hit.
                    int padding = (int) ViewUtils.dpToPx(controller.context, 15.0F);
                    ViewUtils.expandTouchArea(controller.iconView, padding, padding, padding, padding);
                    VideoAdClickListener clickListener = new VideoAdClickListener(controller.downloadInfo, StringDecoder2.decode("", ""), 3);
                    clickListener.setDownView(controller.imageView);
                    clickListener.setUpView(controller.iconView);
                    clickListener.setVideoController(controller.dismissCallback);
                    clickListener.setResultCallback(new DialogActionListener(controller));
                    // The click listener is installed for both clicks and touches, so it sees the
                    // press on the image and the release on the icon.
                    controller.imageView.setOnClickListener(clickListener);
                    controller.imageView.setOnTouchListener(clickListener);
                    controller.iconView.setOnClickListener(new DialogClickListener(controller));
                    int imageSize = controller.downloadInfo.images.get(0).width;
                    String imageUrl = controller.downloadInfo.images.get(0).url;
                    // Loads the first image's URL; ImageLoadCallback continues the dialog setup
                    // for this controller.
                    ImageLoader.getInstance(controller.context).getImageLoaderLoader().load(imageUrl, new ImageLoadCallback(controller));
                } else {
                    listener.onError(ErrorMessages.getMessage(-4));
                }
            }
        });
    }

    /**
     * 批量获取
     */
    @Override
    public final void loadBatch(final AdInfo adInfo, final BatchListener listener) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        validateSize(adInfo);

        int level = adInfo.level;
        // Batch requests require a positive level, which is also passed to upload in place of a
        // fixed request type.
        Validator.checkArgument(level > 0, StringDecoder2.decode("",
                ""));
        requester.upload(adInfo, null, adInfo.level, new DataStore.UploadCallback() {
            @Override
            public final void onFailure(int code, String msg) {
                listener.onError(msg);
            }

            @Override
            public final void onSuccess(TaskInfo info) {
                List<AdData> adDatas = info.entries;
                if (adDatas == null || adDatas.isEmpty()) {
                    listener.onError(ErrorMessages.getMessage(-3));
                    return;
                }
                List<ExpressAd> expressAds = new ArrayList<>(adDatas.size());
                // Ads that are not ready are skipped, so three entries with one ready ad yield a
                // list of one.
                for (AdData adData : adDatas) {
                    if (adData.isReady()) {
                        expressAds.add(new ExpressAdImpl(context, adData, adInfo.level){});
                    }
                }
                // Code -4 only when entries came back but none was ready.
                if (expressAds.isEmpty()) {
                    listener.onError(ErrorMessages.getMessage(-4));
                } else {
                    listener.onBatch(expressAds);
                }
            }
        });
    }

    /**
     * 下载列表
     */
    @Override
    public final void loadListing(AdInfo adInfo, ListingListener listener) {
        // 检查sdk是否初始化
        if (checkEnabled(listener)) {
            return;
        }
        // Same checks as loadResult: positive size and level 0.
        validateRequest(adInfo);
        DownloadManager worker = DownloadManager.getInstance(context);
        StringDecoder2.decode("", "");
        DebugLog.logInfo(StringDecoder2.decode("", "") + adInfo);
        // 记录
        AssetCache.getInstance(worker.context).saveSlot(adInfo);
        worker.enqueue(adInfo, false, listener);
    }
}
