package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdk.opensdk.core.EmptyView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExpressAdImpl implements ExpressAd {

    protected final AdData adData;
    protected final AdSlot adSlot;
    protected final Context context;
    protected int adType;
    private int cachedTypeId;

    public ExpressAdImpl(Context context, AdData adData, int adType) {
        Validator.checkNotNull(adData, StringDecoder2.decode("", ""));
        this.adData = adData;
        this.context = context;
        this.adType = adType;
        String modeKey = StringDecoder2.decode("", "");
        switch (adType) {
            case 1:
                modeKey = StringDecoder2.decode("", "");
                break;
            case 9:
                modeKey = StringDecoder2.decode("", "");
                break;
            case 2:
                modeKey = StringDecoder2.decode("", "");
                break;
            case 5:
            default:
                modeKey = StringDecoder2.decode("", "");
                break;
        }
        this.adSlot = new AdSlot(context, this, adData, modeKey);
    }

    @Override
    public final Bitmap getLogoBitmap() {
        return BitmapFactory.decodeResource(this.context.getResources(), ResourceLookup.getDrawableId(SdkContext.getAppContext(), StringDecoder2.decode("", "")));
    }

    @Override
    public final void attachActivity(Activity activity) {
        if (activity != null && this.adSlot.adController != null) {
            this.adSlot.adController.attachActivity(activity);
        }
    }

    @Override
    public final void registerViews(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, View closeView, AdListener adListener) {
        Validator.checkNotNull(viewGroup, StringDecoder2.decode("", ""));
        Validator.checkNotNull(clickableViews, StringDecoder2.decode("", ""));
        Validator.checkArgument(clickableViews.size() > 0, StringDecoder2.decode("", ""));
        boolean isVideoAd = creativeViews.size() > 0;
        int requestTypeId = AppHelper.getJsonType(this.adData.placementId);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.count = this.adType;
        baseRequest.appKey = String.valueOf(requestTypeId);
        if (isVideoAd) {
            ReportSender2.getInstance().reportVideoCreativeViews(baseRequest);
        } else {
            ReportSender2.getInstance().reportVideoClickViews(baseRequest);
        }
        boolean shouldUseDirectly = false;
        if (this.adData != null) {
            if (this.cachedTypeId == 0) {
                this.cachedTypeId = AppHelper.getJsonType(this.adData.placementId);
            }
            if (SdkContext.getSettings().find(String.valueOf(this.cachedTypeId)).enabled == 1) {
                shouldUseDirectly = true;
            }
        }
        // When enabled for this slot, clickable views also count as creative views
        if (shouldUseDirectly) {
            List<View> directViews = new LinkedList<>();
            if (!clickableViews.isEmpty()) {
                for (View view : clickableViews) {
                    directViews.add(view);
                }
            }
            if (!creativeViews.isEmpty()) {
                for (View view2 : creativeViews) {
                    directViews.add(view2);
                }
            }
            creativeViews = directViews;
        }
        final AdSlot slot = this.adSlot;
        if (slot.adController != null) {
            slot.adController.prepare();
        }
        EmptyView emptyView = AdSlot.findEmptyView(viewGroup);
        if (emptyView == null) {
            emptyView = new EmptyView(viewGroup);
            viewGroup.addView(emptyView);
        }
        emptyView.reset();
        emptyView.setRefClickViews(clickableViews);
        emptyView.setRefCreativeViews(creativeViews);
        if (slot.adController != null) {
            slot.adController.attachView(emptyView);
        }
        BaseAdClickListener clickListener = new BaseAdClickListener(slot.adData, slot.placementId, AppHelper.getJsonType(slot.placementId));
        clickListener.setDownView(viewGroup);
        clickListener.setUpView(closeView);
        clickListener.setVideoController(slot.adController);
        clickListener.setAdConfig(slot.adRequest);
        clickListener.setResultCallback(new BaseAdClickListener.ResultCallback() {
            public final void onResult(int event) {
                if (adListener != null) {
                    adListener.onAdClicked(ExpressAdImpl.this);
                }
            }
        });
        VideoAdClickListener creativeListener = new VideoAdClickListener(slot.adData, slot.placementId, AppHelper.getJsonType(slot.placementId));
        creativeListener.setDownView(viewGroup);
        creativeListener.setUpView(closeView);
        creativeListener.setVideoController(slot.adController);
        creativeListener.setAdConfig(slot.adRequest);
        creativeListener.setResultCallback(new BaseAdClickListener.ResultCallback() {
            public final void onResult(int event) {
                if (adListener != null) {
                    adListener.onAdClicked(ExpressAdImpl.this);
                }
            }
        });
        EmptyView.setClickListener(clickableViews, clickListener);
        EmptyView.setClickListener(creativeViews, creativeListener);
        emptyView.setCallback(new EmptyView.Callback() {
            public final void onClick(View selectedView) {
                if (adListener != null) {
                    adListener.onAdClicked(ExpressAdImpl.this);
                }
            }

            public final void onShow() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            public final void onError() {
            }
        });
        emptyView.setNeedCheckingShow(true);
    }

    @Override
    public final void setEventListener(RequestListener adEventListener) {
        Validator.checkNotNull(adEventListener, StringDecoder2.decode("", ""));
        if (this.adSlot.adController != null) {
            this.adSlot.adController.setRequestListener(adEventListener);
        }
    }

    @Override
    public final String getTitle() {
        if (this.adData.payload != null && !TextUtils.isEmpty(this.adData.payload.identifier)) {
            return this.adData.payload.identifier;
        }
        if (!TextUtils.isEmpty(this.adData.buttonText)) {
            return this.adData.buttonText;
        }
        return this.adData.label;
    }

    @Override
    public final String getDescription() {
        if (!TextUtils.isEmpty(this.adData.label)) {
            return this.adData.label;
        }
        return this.adData.summary;
    }

    @Override
    public final ResourceInfo getLogo() {
        if (this.adData.logo == null) {
            return null;
        }
        return CacheSpec.toResourceInfo(this.adData.logo);
    }

    @Override
    public final List<ResourceInfo> getImages() {
        List<ResourceInfo> result = new ArrayList<>();
        if (this.adData.images != null && !this.adData.images.isEmpty()) {
            for (CacheSpec spec : this.adData.images) {
                result.add(CacheSpec.toResourceInfo(spec));
            }
        }
        return result;
    }

    @Override
    public final int getRank() {
        if (this.adData == null) {
            return -1;
        }
        return this.adData.rank;
    }

    @Override
    public final int getActionType() {
        return this.adData.type;
    }

    @Override
    public final String getImageUrl() {
        ResourceInfo logo = getLogo();
        return logo == null ? null : logo.url;
    }
}
