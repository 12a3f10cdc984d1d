package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 统一处理触摸事件 - 支持拖拽模式
 */
public final class SwipeTouchHelper {
    
    public interface TouchCallback {
        void onPress();
        void onDrag();
        boolean isInterceptDisabled();
    }
    
    final TouchCallback callback;
    
    float lastX, lastY;
    int downX, downY;
    boolean startedAtEdge;
    
    public boolean interceptTouch = false;
    boolean dragEnabled = false;
    boolean isClick = true;
    boolean isDragging = false;
    
    public SwipeTouchHelper(TouchCallback callback) {
        this.callback = callback;
    }
    
    public final void attachTo(View view) {
        if (view != null) {
            view.setOnTouchListener(touchListener);
        }
    }
    
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (callback.isInterceptDisabled()) {
                return dragEnabled || !interceptTouch;
            }
            
            float x = event.getX(), y = event.getY();
            
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startedAtEdge = isEdgeTouch(event);
                    lastX = x;
                    lastY = y;
                    downX = (int) x;
                    downY = (int) y;
                    isClick = true;
                    
                    if (callback != null && interceptTouch && !dragEnabled) {
                        callback.onPress();
                    }
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                    if (dragEnabled && !startedAtEdge) {
                        float dx = x - lastX, dy = y - lastY;
                        float ax = Math.abs(dx), ay = Math.abs(dy);
                        
                        // 移动超过阈值后才开始拖拽
                        if (!isDragging) {
                            if (!(ax > 20) && !(ay > 20)) {
                                return true;
                            }
                            isDragging = true;
                        }
                        
                        if (callback != null) {
                            callback.onDrag();
                        }
                        lastX = x;
                        lastY = y;
                    }
                    break;
                    
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x - downX) > 20 || Math.abs(y - downY) > 20) {
                        isClick = false;
                    }
                    if (!dragEnabled) {
                        isClick = true;
                    }
                    
                    isDragging = false;
                    lastX = 0;
                    lastY = 0;
                    downX = 0;
                    
                    if (callback != null && isClick) {
                        callback.onPress();
                    }
                    // 继续执行 ACTION_CANCEL 的处理
                    
                case MotionEvent.ACTION_CANCEL:
                    startedAtEdge = false;
                    break;
            }
            return dragEnabled || !interceptTouch;
        }
    };
    
    private boolean isEdgeTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        int w = ViewUtils.getScreenWidth(SdkContext.getInstance().getApplicationContext());
        int h = ViewUtils.getScreenHeight(SdkContext.getInstance().getApplicationContext());
        float ex = event.getRawX(), ey = event.getRawY();
        return ex <= w * 0.01f || ex >= w * 0.99f || ey <= h * 0.01f || ey >= h * 0.99f;
    }
}
