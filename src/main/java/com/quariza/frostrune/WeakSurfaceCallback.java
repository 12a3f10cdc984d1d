/*
 * Forwards SurfaceHolder callbacks to a wrapped callback that is held only weakly. Registering
 * this wrapper with a holder therefore does not keep the real callback alive. Once that target has
 * been garbage-collected, each event is silently dropped.
 */
package com.quariza.frostrune;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

public final class WeakSurfaceCallback
  implements SurfaceHolder.Callback
{
  public final WeakReference<SurfaceHolder.Callback> callbackRef;
  
  public WeakSurfaceCallback(SurfaceHolder.Callback paramCallback)
  {
    this.callbackRef = new WeakReference<>(paramCallback);
  }
  
  public final void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3)
  {
    // The reference is read once into a local, so it cannot be cleared between the null check and
    // the call; the other two methods follow the same pattern.
    SurfaceHolder.Callback localCallback = this.callbackRef.get();
    if (localCallback != null) {
      localCallback.surfaceChanged(paramSurfaceHolder, paramInt1, paramInt2, paramInt3);
    }
  }
  
  public final void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    SurfaceHolder.Callback localCallback = this.callbackRef.get();
    if (localCallback != null) {
      localCallback.surfaceCreated(paramSurfaceHolder);
    }
  }
  
  public final void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    SurfaceHolder.Callback localCallback = this.callbackRef.get();
    if (localCallback != null) {
      localCallback.surfaceDestroyed(paramSurfaceHolder);
    }
  }
}
