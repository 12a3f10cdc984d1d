/*
 * Controller interface that the player UI drives: button presses, seek gestures and surface
 * lifecycle changes all arrive as these calls. Playback is attached through either
 * setSurfaceHolder or setSurfaceTexture, depending on which kind of view backs the video.
 */
package com.quariza.frostrune;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * What the player UI asks of its video controller. The UI calls:
 * onStart = big play button, onResume = play/pause button, onError = close button, onSeekComplete = skip
 * button, onPrepared = mute button, onPause = seek started, onProgress = seek bar moved,
 * onVideoModeChanged = seek ended at a percent, setMuted = controls shown or not, onRelease/onStop = surface
 * (holder/texture) gone, onCompletion = click on the image-mode ad.
 */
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
