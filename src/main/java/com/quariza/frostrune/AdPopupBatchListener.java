/*
 * Turns the first loaded ExpressAd into a shown dialog for its AdPopup, and forwards load errors
 * and ad events to the popup's AdResultListener. onBatch inflates the dialog and sizes the
 * container and image from AdPopup.getDialogWidth. It then binds the title, description and images
 * through AQuery and registers the container for click and touch tracking. The dialog is shown
 * only once the main image download answers with status 200. All state lives in the AdPopup
 * fields, which this class fills in.
 */
package com.quariza.frostrune;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.gs_byte.mod.BtAdResult;

import java.util.ArrayList;
import java.util.List;

final class AdPopupBatchListener implements TaskListener2.BatchListener {

    final AdPopup popup;

    AdPopupBatchListener(AdPopup popup){ this.popup = popup; }


    @Override
    public final void onError(String failure) {
        // The listener is optional; with none set, errors are dropped.
        if (this.popup.listener != null) {
            this.popup.listener.onResult(BtAdResult.ERROR);
        }
    }

    @Override
    public final void onBatch(List<ExpressAd> ads) {
        // Only the first ad is used; a null first entry leaves the popup unbuilt and reports
        // nothing.
        if (ads.get(0) == null){
            return;
        }
        AdPopup adPopup = this.popup;
        ExpressAd express = ads.get(0);
        adPopup.dialog = new Dialog(adPopup.activity, adPopup.themeId);
        // Not cancelable, so the Back key does not close it; only the close button or the ad
        // callbacks dismiss it.
        adPopup.dialog.setCancelable(false);
        adPopup.dialog.setContentView( adPopup.layoutId);
        adPopup.container = adPopup.dialog.findViewById( adPopup.containerId);
        adPopup.query = new AQuery( adPopup.container);
        adPopup.adImage = adPopup.dialog.findViewById( adPopup.imageId);

        DisplayMetrics realMetrics = adPopup.activity.getResources().getDisplayMetrics();
        if (realMetrics != null) {
            int d = realMetrics.widthPixels;
        }
        int dialogWidth = AdPopup.getDialogWidth(adPopup.activity);
        double adHeight = (double) dialogWidth; // calculate the height of the ad.
        ViewGroup.LayoutParams adContainerLayoutParmas = adPopup.container.getLayoutParams();
        adContainerLayoutParmas.width = dialogWidth;
        adPopup.container.setLayoutParams(adContainerLayoutParmas); // set the layout params.
        ViewGroup.LayoutParams imageLayoutParams = adPopup.adImage.getLayoutParams();
        imageLayoutParams.width = dialogWidth;
        // Keeps the image at roughly a 16:9 shape: a 900 px width gives 900 / 1.78 = 505.6,
        // truncated to 505 px high.
        imageLayoutParams.height = ((int) (adHeight / 1.78));
        adPopup.adImage.setLayoutParams(imageLayoutParams);
        adPopup.closeButton = adPopup.dialog.findViewById( adPopup.closeButtonId);

        ((AQuery) adPopup.query.id( adPopup.dialog.findViewById( adPopup.mediaId)))
                .image(express.getImageUrl());
        ((AQuery) adPopup.query.id(adPopup.titleId)).text(express.getTitle());
        ((AQuery) adPopup.query.id(adPopup.descriptionId)).text(express.getDescription());
        // Closing with this button dismisses the dialog without calling the listener, unlike
        // onAdClosed, which also reports CLOSED.
        adPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                adPopup.dialog.dismiss();
            }
        });

        List<View> clickViews = new ArrayList<>();
        clickViews.add(adPopup.container);
        List<View> touchViews = new ArrayList<>();
        touchViews.add(adPopup.container);
        // The container is both the click view and the touch view, so a tap anywhere inside it
        // counts for the ad.
        express.registerViews(adPopup.container, clickViews, touchViews, null, new ExpressAd.AdListener()
        {
            @Override
            public final void onAdShow() {
                if (adPopup.listener != null) {
                    adPopup.listener.onResult(BtAdResult.SHOWN);
                }
            }

            @Override
            public final void onAdClosed()
            {
                adPopup.dialog.dismiss();
                if (adPopup.listener != null) {
                    adPopup.listener.onResult(BtAdResult.CLOSED);
                }
            }

            // A click dismisses the dialog but reports no result to the listener.
            @Override
            public final void onAdClicked(ExpressAd express) {adPopup.dialog.dismiss();}

            @Override
            public final void onAdFailed() {
                if (adPopup.listener != null) {
                    adPopup.listener.onResult(BtAdResult.ERROR);
                }
            }
        });
        express.getImages();
        // The first image is bound through the container's AQuery only when it is non-null and
        // valid.
        if (!express.getImages().isEmpty()) {
            ResourceInfo img = (ResourceInfo) express.getImages().get(0);
            if (img != null && img.isValid()) ((AQuery) adPopup.query.id(adPopup.adImage)).image(img.url);
        }
        if (express.getImages().isEmpty()) {
            return;
        }
        // The first image is loaded a second time, with memory and file caching on and a callback
        // that shows the dialog. With no images, the method returned above and the dialog is never
        // shown.
        ResourceInfo image = (ResourceInfo) express.getImages().get(0);
        int width = image.height;
        String url = image.url;

        ((AQuery) new AQuery(adPopup.activity).id(adPopup.adImage))
                .image(url, true, true, width, 0,
                        new BitmapAjaxCallback() {
                            @Override
                            public final void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                super.callback(url, iv, bm, status);
                                // Showing depends on a 200 response, so any other status leaves
                                // the dialog hidden. A success delivered off the main thread
                                // throws instead of touching the dialog.
                                if (status.getCode() == 200) {
                                    if (Looper.getMainLooper() != Looper.myLooper())
                                        throw new IllegalStateException(ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
                                    adPopup.dialog.show();
                                }
                            }
                        });
        if (adPopup.animate) {
            AdDisplayHelper.getInstance().showBanner(adPopup.activity, adPopup.adImage, 2000);
        }
        // This dismiss runs as soon as the image request has been started; it does not wait for
        // that request to finish.
        if (adPopup.dismissOnLoad) {
            adPopup.dialog.dismiss();
        }

    }
}
