package com.android.sdk.opensdk.core.video.renderview;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.quariza.frostrune.SurfaceCallback;
import com.quariza.frostrune.ViewHost;

public class SSRenderSurfaceView extends SurfaceView implements ViewHost, SurfaceHolder.Callback {
    private SurfaceCallback callback;

    public SSRenderSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceCallback(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null) callback.onHolderCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (callback != null) callback.onHolderChanged(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (callback != null) callback.onHolderDestroyed(holder);
    }
}
