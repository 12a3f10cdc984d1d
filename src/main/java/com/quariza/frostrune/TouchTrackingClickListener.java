package com.quariza.frostrune;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchTrackingClickListener implements View.OnClickListener, View.OnTouchListener {

    protected int upX;
    protected int toolType;
    protected int deviceId;
    protected int source;
    protected int downX;
    protected long downTime;
    protected int downY;
    protected int upY;
    protected long upTime;

    @Override
    public void onClick(View v) {
        if (!SettingCache.isEnabled()) {
            return;
        }
        handleClick(v, downX, downY, upX, upY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
                toolType = event.getToolType(0);
                deviceId = event.getDeviceId();
                source = event.getSource();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                upTime = System.currentTimeMillis();
                break;
        }
        return false;
    }

    protected abstract void handleClick(View view, int downX, int downY, int upX, int upY);
}
