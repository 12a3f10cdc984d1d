package com.android.sdk.opensdk.core.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sdk.opensdk.core.widget.TTCountdownView;

public class TsView extends FrameLayout {
    private final ImageView imageView;
    private final FrameLayout videoView;
    private final ImageView voiceView;
    private final TTCountdownView countDownView;
    private final TextView dislikeView;

    public TsView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new FrameLayout(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        voiceView = new ImageView(context);
        addView(voiceView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        countDownView = new TTCountdownView(context);
        addView(countDownView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dislikeView = new TextView(context);
        addView(dislikeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setVideoViewVisibility(int visibility) {
        videoView.setVisibility(visibility);
        voiceView.setVisibility(visibility);
    }

    public void setImageViewVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setVoiceViewListener(View.OnClickListener listener) {
        voiceView.setOnClickListener(listener);
    }

    public void setVoiceViewImageResource(int resId) {
        voiceView.setImageResource(resId);
    }

    public void setCountDownTime(int seconds) {
        countDownView.setCountDownTime(seconds);
    }

    public TTCountdownView getCountDownView() {
        return countDownView;
    }

    public View getDislikeView() {
        return dislikeView;
    }

    public void setOnClickListenerInternal(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnTouchListenerInternal(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    public void setSkipListener(View.OnClickListener listener) {
        countDownView.setOnClickListener(listener);
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
