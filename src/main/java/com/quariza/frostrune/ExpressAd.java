package com.quariza.frostrune;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ExpressAd {

    String getTitle();
    int getAdType();

    Bitmap getBitmap();
    String getSourceName();

    void attachActivity(Activity activity);
    ResourceInfo getImageInfo();

    interface AdListener {
        void onAdShow();
        void onAdClick();
        void onRenderSuccess(ExpressAd expressAd);
    }

    void render(ViewGroup viewGroup, List<View> resourceList, List<View> resourceList2, View view, AdListener adListener);

    void setInteractionListener(InteractionListener adSlotListener);
    List<ResourceInfo> getImageList();
}
