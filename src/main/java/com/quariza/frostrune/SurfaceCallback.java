package com.quariza.frostrune;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * Surface 生命周期回调接口
 */
public interface SurfaceCallback {
    // TextureView Surface 可用
    void onTextureAvailable(SurfaceTexture surface);
    // SurfaceView Surface 创建
    void onHolderCreated(SurfaceHolder holder);
    // SurfaceView Surface 尺寸/格式变化
    void onHolderChanged(SurfaceHolder holder);
    // SurfaceView Surface 销毁
    void onHolderDestroyed(SurfaceHolder holder);
    // 检查 Surface 是否有效
    boolean isSurfaceValid();
}
