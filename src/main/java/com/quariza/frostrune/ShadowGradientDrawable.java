package com.quariza.frostrune;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ShadowGradientDrawable extends Drawable {

    private int fillColor;
    private int[] colors;
    private int shadowColor;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int cornerRadius;
    private float[] positions;
    private RectF bounds;
    private Paint paint;
    private LinearGradient gradient;

    private ShadowGradientDrawable(int fillColor, int[] colors, float[] positions, int shadowColor, LinearGradient gradient, int cornerRadius, int shadowRadius, int shadowDx, int shadowDy) {
        this.fillColor = fillColor;
        this.colors = colors;
        this.positions = positions;
        this.shadowColor = shadowColor;
        this.gradient = gradient;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
    }
    public final static class ShadowConfig {
        public int fillColor;
        public int[] colors;
        public int shadowColor;
        public int cornerRadius;
        LinearGradient gradient;
        public int shadowDx = 0, shadowDy = 0;
        float[] positions;
        int shadowRadius = 16;

        public ShadowConfig() {
            fillColor = ResourceLookup.getColor(SdkContext.getAppContext(), StringDecoder.decode("", ""));
            shadowColor = ResourceLookup.getColor(SdkContext.getAppContext(), StringDecoder.decode("", ""));
            cornerRadius = 10;
            shadowDy = shadowDx = 0;
        }
    }
    public static void apply(View view, ShadowConfig config) {
        if (view == null) return;
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, new ShadowGradientDrawable(config.fillColor, config.colors, config.positions, config.shadowColor, config.gradient, config.cornerRadius, config.shadowRadius, config.shadowDx, config.shadowDy));
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean newBounds = bounds == null;
        if (bounds == null) {
            Rect center = getBounds();
            bounds = new RectF(center.left + shadowRadius - shadowDx, center.top + shadowRadius - shadowDy, center.right - shadowRadius - shadowDx, center.bottom - shadowRadius - shadowDy);
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

            if (bounds != null && colors != null && colors.length > 1) {
                boolean usePositions = positions != null && positions.length > 0 && positions.length == colors.length;
                int[] localColors = colors;
                paint.setShader(gradient != null ? gradient : new LinearGradient(bounds.left, 0, bounds.right, 0, localColors, usePositions ? positions : null, Shader.TileMode.CLAMP));
            } else {
                paint.setColor(fillColor);
            }
        } else if (newBounds && gradient == null && paint.getShader() != null) {
            boolean usePositions = positions != null && positions.length > 0 && positions.length == colors.length;
            paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, colors, usePositions ? positions : null, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        bounds = null;
    }

    @Override
    public final void setAlpha(int val) {
        if (paint != null) paint.setAlpha(val);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (paint != null) paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
