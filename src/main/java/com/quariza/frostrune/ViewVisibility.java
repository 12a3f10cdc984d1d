package com.quariza.frostrune;

import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewVisibility {
    public static boolean isViewVisible(View view, int minVisiblePercent, int mode) {
        int status;
        try {
            PowerManager powerManager = (PowerManager) view.getContext().getSystemService(StringDecoder2.decode("", ""));
            Method method = null;
            if (powerManager != null) {
                method = powerManager.getClass().getMethod(StringDecoder2.decode("", ""));
            }
            if (!((method != null ? (Boolean) method.invoke(powerManager) : Boolean.FALSE).booleanValue())) {
                status = 4;
            } else if (!(view != null && view.isShown())) {
                status = 1;
            } else {
                int width = view.getWidth();
                int minHeight = 50;
                int screenWidth = mode == 3 ? (int) (((double) ViewUtils.getScreenWidth(view.getContext().getApplicationContext())) * 0.7d) : 50;
                if (mode == 3) {
                    minHeight = ViewUtils.getScreenHeight(view.getContext().getApplicationContext()) / 2;
                }
                if (width < screenWidth || view.getHeight() < minHeight) {
                    status = 6;
                } else {
                    // The visible part of the view must cover at least minVisiblePercent of its area
                    boolean visible = false;
                    if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null && view.hasWindowFocus()) {
                        Rect rect = new Rect();
                        if (view.getGlobalVisibleRect(rect)) {
                            long visibleArea = (long) rect.height() * rect.width();
                            long totalArea = (long) view.getHeight() * view.getWidth();
                            visible = totalArea > 0L && visibleArea * 100L >= minVisiblePercent * totalArea;
                        }
                    }
                    status = visible ? 0 : 3;
                }
            }
            return status == 0;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
