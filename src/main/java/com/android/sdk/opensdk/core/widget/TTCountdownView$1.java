package com.android.sdk.opensdk.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TTCountdownView$1 extends AnimatorListenerAdapter {
    private final TTCountdownView view;

    public TTCountdownView$1(TTCountdownView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) {
            view.listener.֏();
        }
    }
}
