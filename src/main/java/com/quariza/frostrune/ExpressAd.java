package com.quariza.frostrune;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ExpressAd {

    String getTitle();
    int getRank();

    Bitmap getLogoBitmap();
    String getDescription();

    void attachActivity(Activity activity);
    ResourceInfo getLogo();

    /** Events of a shown native ad, under one set of names for the banner's, the popup's and ExpressAdImpl's. */
    interface AdListener {
        void onAdShow();
        void onAdClicked(ExpressAd expressAd);
        default void onAdClosed() { }
        default void onAdFailed() { }
    }

    void registerViews(ViewGroup viewGroup, List<View> resourceList, List<View> resourceList2, View view, AdListener adListener);

    void setEventListener(RequestListener adSlotListener);
    List<ResourceInfo> getImages();

    /** The ad's action type (AdData.type); BannerLoadListener picks its button by it (4 = download). */
    int getActionType();

    /** The ad's icon URL; the popup loads it into its media view. */
    String getImageUrl();
}
