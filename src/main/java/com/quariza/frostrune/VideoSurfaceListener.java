package com.quariza.frostrune;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public abstract interface VideoSurfaceListener
{
  public abstract void onCompletion();
  
  public abstract void onError();
  
  public abstract void onPause();
  
  public abstract void onPrepared();
  
  public abstract void onProgress(int paramInt);
  
  public abstract void onRelease();
  
  public abstract void onResume();
  
  public abstract void onSeekComplete();
  
  public abstract void onStart();
  
  public abstract void onStop();
  
  public abstract void onVideoModeChanged(int paramInt);
  
  public abstract void setMuted(boolean paramBoolean);
  
  public abstract void setSurfaceHolder(SurfaceHolder paramSurfaceHolder);
  
  public abstract void setSurfaceTexture(SurfaceTexture paramSurfaceTexture);
}
