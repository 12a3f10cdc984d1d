/*
 * Produces a StatsReport for a click on top of BaseAdClickListener. Touch points are converted
 * with ViewUtils.dpToPx and shifted by the touched view's screen position. Tool type 1, device id
 * 0 and source 0 are forced on every call. An attached FrozenSnapshot replaces the down and up
 * times, and supplies the second location and size pair.
 */
package com.quariza.frostrune;

import android.view.View;

public final class BoundsLayoutRuleB extends BaseAdClickListener
{
    public FrozenSnapshot snapshot;

    @Override
    public final StatsReport buildClickInfo(int downX, int downY, int upX, int upY, long downTime, long upTime, View touchView, View targetView) {
        this.toolType = 1;
        this.deviceId = 0;
        this.source = 0;

        int[] bounds = ViewUtils.getScreenLocation(touchView);
        int xOffset;
        int yOffset;
        // A null location, or one that is not exactly two elements long, leaves both offsets at 0
        // and the four coordinates unconverted.
        if ((bounds != null) && (bounds.length == 2)) {
            xOffset = bounds[0];
            yOffset = bounds[1];
            downX = (int) ViewUtils.dpToPx(this.context, downX) + xOffset;
            downY = (int) ViewUtils.dpToPx(this.context, downY) + yOffset;
            upX = (int) ViewUtils.dpToPx(this.context, upX) + xOffset;
            upY = (int) ViewUtils.dpToPx(this.context, upY) + yOffset;
        } else {
            xOffset = 0;
            yOffset = 0;
        }
        int[] anchorCoords = new int[2];
        int[] sizeValues = new int[2];

        // With no snapshot, the second location and size remain {0, 0} and the caller's times
        // stand. Snapshot x and y are offset like the touch points, while its width and height are
        // only converted.
        if (this.snapshot != null) {
            downTime = this.snapshot.downTime;
            upTime = this.snapshot.upTime;
            anchorCoords[0] = (int) ViewUtils.dpToPx(this.context, this.snapshot.x) + xOffset;
            anchorCoords[1] = (int) ViewUtils.dpToPx(this.context, this.snapshot.y) + yOffset;
            int snapshotWidth = (int)  ViewUtils.dpToPx(this.context, this.snapshot.width);
            int snapshotHeight = (int)  ViewUtils.dpToPx(this.context, this.snapshot.height);
            sizeValues[0] = snapshotWidth;
            sizeValues[1] = snapshotHeight;
        }

        StatsReport.StatsBuilder builder = new StatsReport.StatsBuilder();
        builder.downX = downX;
        builder.downY = downY;
        builder.upX = upX;
        builder.upY = upY;
        builder.downTime = downTime;
        builder.upTime = upTime;
        // The location array is passed on unchanged, null included.
        builder.downLocation = bounds;
        builder.upLocation = anchorCoords;
        builder.downSize =  ViewUtils.getViewSize(touchView);
        builder.upSize = sizeValues;
        builder.toolType = this.toolType;
        builder.deviceId = this.deviceId;
        builder.source = this.source;

        return builder.build();
    }

    protected BoundsLayoutRuleB(){ super(null, null, 0); }
}
