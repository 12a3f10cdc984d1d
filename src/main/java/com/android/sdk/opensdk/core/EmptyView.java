package com.android.sdk.opensdk.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An empty, size-less view an ad adds to its container to learn when the container is on screen;
 * the ad's click and creative views get their click listeners through it.
 */
public class EmptyView extends View {
    private final View parent;
    private boolean needCheckingShow;
    private boolean shown;
    private Callback callback;
    private VisibilityListener listener;
    private List<View> refClickViews;
    private List<View> refCreativeViews;

    /** ExpressAdImpl's callback. */
    public interface Callback {
        void onClick(View view);

        void onShow();

        void onError();
    }

    /** SplashAdView's callback: attached, shown (with the container), window focus, detached. */
    public interface VisibilityListener {
        void onAttached();

        void onShow(View view);

        void onWindowFocusChanged(boolean hasFocus);

        void onDetached();
    }

    public EmptyView(View parent) {
        super(parent.getContext());
        this.parent = parent;
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setAdType(int adType) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallback(VisibilityListener listener) {
        this.listener = listener;
    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        if (needCheckingShow) {
            checkShow();
        }
    }

    /** Starts over: the container counts as not shown yet. */
    public void reset() {
        shown = false;
    }

    public void setRefClickViews(List<View> views) {
        refClickViews = views;
    }

    public void setRefCreativeViews(List<View> views) {
        refCreativeViews = views;
    }

    /** Gives each view the click listener. */
    public static void setClickListener(List<View> views, View.OnClickListener clickListener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttached();
        }
        checkShow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
        checkShow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetached();
        }
    }

    private void checkShow() {
        if (!needCheckingShow || shown || !isAttachedToWindow() || !parent.isShown()) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onShow(parent);
        }
        if (callback != null) {
            callback.onShow();
        }
    }
}
