package com.quariza.frostrune;

import android.view.View;

public final class BoundsLayoutRuleB extends BaseAdClickListener
{
    public FrozenSnapshot snapshot;

    @Override
    public final StatsReport buildClickInfo(int top, int left, int maxWidth, int maxHeight, long lastFrameTime, long timeSinceLast, View touchView, View targetView) {
        this.toolType = 1;
        this.deviceId = 0;
        this.source = 0;

        int[] bounds = ViewUtils.getScreenLocation(touchView);
        int xOffset;
        int yOffset;
        if ((bounds != null) && (bounds.length == 2)) {
            xOffset = bounds[0];
            yOffset = bounds[1];
            top = (int) ViewUtils.dpToPx(this.context, top) + xOffset;
            left = (int) ViewUtils.dpToPx(this.context, left) + yOffset;
            maxWidth = (int) ViewUtils.dpToPx(this.context, maxWidth) + xOffset;
            maxHeight = (int) ViewUtils.dpToPx(this.context, maxHeight) + yOffset;
        } else {
            xOffset = 0;
            yOffset = 0;
        }
        int[] anchorCoords = new int[2];
        int[] sizeValues = new int[2];

        if (this.snapshot != null) {
            lastFrameTime = this.snapshot.timeStart;
            timeSinceLast = this.snapshot.timeEnd;
            anchorCoords[0] = (int) ViewUtils.dpToPx(this.context, this.snapshot.startX) + xOffset;
            anchorCoords[1] = (int) ViewUtils.dpToPx(this.context, this.snapshot.startY) + yOffset;
            int snapshotWidth = (int)  ViewUtils.dpToPx(this.context, this.snapshot.endX);
            int snapshotHeight = (int)  ViewUtils.dpToPx(this.context, this.snapshot.endY);
            sizeValues[0] = snapshotWidth;
            sizeValues[1] = snapshotHeight;
        }

        StatsReport.StatsBuilder builder = new StatsReport.StatsBuilder();
        builder.sampleRate = top;
        builder.sampleCount = left;
        builder.height = maxWidth;
        builder.width = maxHeight;
        builder.endTime = lastFrameTime;
        builder.startTime = timeSinceLast;
        builder.sizes = bounds;
        builder.offsets = anchorCoords;
        builder.steps =  ViewUtils.getViewSize(touchView);
        builder.bounds = sizeValues;
        builder.index = this.toolType;
        builder.depth = this.deviceId;
        builder.mode = this.source;

        return builder.build();
    }

    protected BoundsLayoutRuleB(){ super(null, null, 0); }
}
