package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadCallback3 extends ISessionControl.SessionControlStub {
  private SplashAd.SplashAdListener listener;
  private Handler handler;

  public MainThreadCallback3(SplashAd.SplashAdListener splashAdListener) {
    this.listener = splashAdListener;
    this.handler = new Handler(Looper.getMainLooper());
  }

  private Handler getHandler() {
    Handler handler = this.handler;
    if (handler == null) {
      Handler handler2 = new Handler(Looper.getMainLooper());
      this.handler = handler2;
      return handler2;
    }
    return handler;
  }

  @Override
  public final void release() {
    this.listener = null;
    this.handler = null;
  }

  @Override
  public final void onEvent(boolean result, int code, String message) {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          SplashAd.SplashAdListener splashAdListener = MainThreadCallback3.this.listener;
        }
      }
    });
  }

  @Override
  public final void pause() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          MainThreadCallback3.this.listener.onPause();
        }
      }
    });
  }

  @Override
  public final void resume() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          MainThreadCallback3.this.listener.onResume();
        }
      }
    });
  }

  @Override
  public final void flush() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          MainThreadCallback3.this.listener.onFlush();
        }
      }
    });
  }

  @Override
  public final void close() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          MainThreadCallback3.this.listener.onClose();
        }
      }
    });
  }

  @Override
  public final void clear() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          MainThreadCallback3.this.listener.onClear();
        }
      }
    });
  }

  @Override
  public final void refresh() {
    getHandler().post(new Runnable() {
      @Override
      public final void run() {
        if (MainThreadCallback3.this.listener != null) {
          SplashAd.SplashAdListener splashAdListener = MainThreadCallback3.this.listener;
        }
      }
    });
  }
}
