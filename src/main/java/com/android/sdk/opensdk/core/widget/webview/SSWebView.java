package com.android.sdk.opensdk.core.widget.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quariza.frostrune.StringDecoder2;

import java.lang.reflect.Method;
import java.util.Map;

public class SSWebView extends WebView {

  public SSWebView(Context context) {
    super(context);
    fixAccessibility(context);
  }

  public SSWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fixAccessibility(context);
  }

  public SSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    fixAccessibility(context);
  }

  /**
   * On API 17 with accessibility enabled, invokes a hidden method of the system's
   * AccessibilityManager via reflection with the argument 0.
   */
  private static void fixAccessibility(Context context) {
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return;
    }
    if (context == null) {
      return;
    }
    try {
      AccessibilityManager manager =
          (AccessibilityManager)
              context.getSystemService(StringDecoder2.decode("", ""));
      if (manager != null && manager.isEnabled()) {
        final Method ensure =
            manager
                .getClass()
                .getDeclaredMethod(StringDecoder2.decode("", ""), int.class);
        ensure.setAccessible(true);
        ensure.invoke(manager, 0);
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void clearCache(boolean includeDiskFiles) {
    try {
      super.clearCache(includeDiskFiles);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void reload() {
    try {
      super.reload();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void stopLoading() {
    try {
      super.stopLoading();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void clearFormData() {
    try {
      super.clearFormData();
    } catch (Exception ignored) {

    }
  }

  @Override
  public int getContentHeight() {
    try {
      return super.getContentHeight();
    } catch (Exception ignored) {
    }
    return 1;
  }

  @Override
  public void clearHistory() {
    try {
      super.clearHistory();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    try {
      super.setBackgroundColor(color);
    } catch (Exception ignored) {
    }
  }

  @Override
  public int getProgress() {
    try {
      return super.getProgress();
    } catch (Exception ignored) {
    }
    return 100;
  }

  @Override
  public boolean canGoBackOrForward(int steps) {
    try {
      return super.canGoBackOrForward(steps);
    } catch (Exception ignored) {
    }
    return false;
  }

  @Override
  public String getOriginalUrl() {
    try {
      String originalUrl = super.getOriginalUrl();
      if (originalUrl != null
          && originalUrl.startsWith(
              StringDecoder2.decode("", ""))) {
        String url = super.getUrl();
        if (url != null && url.startsWith(StringDecoder2.decode("", ""))) {
          return url;
        }
      }
      return originalUrl;
    } catch (Exception ignored) {
    }
    return null;
  }

  @Override
  public void setDownloadListener(DownloadListener listener) {
    try {
      super.setDownloadListener(listener);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setWebViewClient(WebViewClient client) {
    try {
      super.setWebViewClient(client);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setWebChromeClient(WebChromeClient client) {
    try {
      super.setWebChromeClient(client);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setOverScrollMode(int mode) {
    try {
      super.setOverScrollMode(mode);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void setNetworkAvailable(boolean networkUp) {
    try {
      super.setNetworkAvailable(networkUp);
    } catch (Exception ignored) {
    }
  }

  @Override
  public String getUrl() {
    try {
      return super.getUrl();
    } catch (Exception ignored) {
    }
    return null;
  }

  @Override
  public boolean canGoForward() {
    try {
      return super.canGoForward();
    } catch (Exception ignored) {
    }
    return false;
  }

  @Override
  public boolean canGoBack() {
    try {
      return super.canGoBack();
    } catch (Exception ignored) {
    }
    return false;
  }

  @Override
  public void goBack() {
    try {
      super.goBack();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void goForward() {
    try {
      super.goForward();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void goBackOrForward(int steps) {
    try {
      super.goBackOrForward(steps);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void computeScroll() {
    try {
      super.computeScroll();
    } catch (Exception ignored) {
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return super.onTouchEvent(ev);
    } catch (Throwable ignored) {
    }
    return false;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public void loadUrl(String url, Map<String, String> extraHeaders) {
    try {
      super.loadUrl(url, extraHeaders);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void loadUrl(String url) {
    try {
      super.loadUrl(url);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void postUrl(String url, byte[] postData) {
    try {
      super.postUrl(url, postData);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void loadData(String data, String mimeType, String encoding) {
    try {
      super.loadData(data, mimeType, encoding);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void loadDataWithBaseURL(
      String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    try {
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    } catch (Exception ignored) {
    }
  }
}
