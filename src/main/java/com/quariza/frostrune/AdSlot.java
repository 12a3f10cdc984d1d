package com.quariza.frostrune;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdk.opensdk.core.EmptyView;

final class AdSlot {
    final AdController adController;
    final AdData adData;
    final String placementId;
    final ExpressAd adRequest;

    AdSlot(Context context, ExpressAd expressAd, AdData adData, String placementId) {
        this.adRequest = expressAd;
        this.adData = adData;
        this.placementId = placementId;
        // as SplashAdView does: a download ad (type 4) gets a controller
        this.adController = adData.type == 4 ? AdFactory.create(context, adData, placementId) : null;
    }

    /** The EmptyView an earlier registerViews left in the group, or null. */
    static EmptyView findEmptyView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }
}
