/*
 * Holds the state of a full-screen ad dialog. The constructor resolves the layout, theme and view
 * resource ids up front. AdPopupBatchListener later builds the Dialog from those ids, fills its
 * views and reports outcomes through the listener. The dialog, container, image, close button and
 * AQuery fields stay null until that listener runs, so nothing may touch them before an ad batch
 * arrives. The animate and dismissOnLoad flags are read only at the end of that build step.
 * getDialogWidth supplies the width used to size both the container and the ad image.
 */
package com.quariza.frostrune;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;

public final class AdPopup {

    Dialog dialog;

    int layoutId;
    int themeId;

    int containerId;
    ViewGroup container;

    int imageId;
    ImageView adImage;

    int closeButtonId;
    ImageView closeButton;


    int mediaId;
    private int actionId;
    int descriptionId;
    int titleId;

    Activity activity;
    AdResultListener listener;
    boolean animate;
    boolean dismissOnLoad;
    TaskListener2 taskListener;
    AQuery query;

    /**
     * Every id is looked up once here. The theme id comes from Resources.getIdentifier, which
     * returns 0 when nothing matches; the other ids come from ResourceLookup.
     */
    public AdPopup(Activity activity, boolean animate, boolean dismissOnLoad, AdResultListener listener){
        this.activity = activity;
        this.listener = listener;
        this.animate = animate;
        this.dismissOnLoad = dismissOnLoad;
        this.taskListener = SdkGuard.getRequestBuilder().build(this.activity);
        this.layoutId = ResourceLookup.findResourceId( this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.themeId = this.activity.getResources().getIdentifier( ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")), ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")), this.activity.getPackageName());
        this.containerId = ResourceLookup.findResourceIdSecondary( this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.imageId = ResourceLookup.findResourceIdSecondary( this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.closeButtonId = ResourceLookup.findResourceIdSecondary( this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

        this.mediaId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.actionId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.descriptionId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        this.titleId = ResourceLookup.findResourceIdSecondary(this.activity, ComponentId.build(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));

    }

    /**
     * Takes five sixths of the shorter screen side, dividing by 6 first with integer division. A
     * 1080x1920 screen gives 1080 / 6 = 180, times 5 = 900 pixels. Any failure while reading the
     * metrics falls back to 800.
     */
    static int getDialogWidth(Context context){
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int v = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            return (5*(v/6));

        } catch (Throwable t) {return 800;}
    }
}
