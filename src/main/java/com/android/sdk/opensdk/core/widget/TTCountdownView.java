package com.android.sdk.opensdk.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class TTCountdownView extends View {
    /** The running number and arc animations. */
    public AnimatorSet animatorSet;
    CountdownListener listener;
    private int seconds = 3;
    float left = 3;
    float sweep = 360;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    /** Told when the countdown has run out. */
    public interface CountdownListener {
        void onCountdownEnd();
    }

    public TTCountdownView(Context context) {
        super(context);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setCountDownTime(int seconds) {
        this.seconds = seconds;
        this.left = seconds;
        invalidate();
    }

    public ValueAnimator getNumAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(seconds, 0);
        anim.setDuration(seconds * 1000L);
        anim.addUpdateListener(new Update(this, false));
        return anim;
    }

    public ValueAnimator getArcAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(360, 0);
        anim.setDuration(seconds * 1000L);
        anim.addUpdateListener(new Update(this, true));
        return anim;
    }

    /** Tells the listener when the animations have run out. */
    public static final class EndListener extends AnimatorListenerAdapter {
        private final TTCountdownView view;

        public EndListener(TTCountdownView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (view.listener != null) {
                view.listener.onCountdownEnd();
            }
        }
    }

    static final class Update implements ValueAnimator.AnimatorUpdateListener {
        private final TTCountdownView view;
        private final boolean arc;

        Update(TTCountdownView view, boolean arc) {
            this.view = view;
            this.arc = arc;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            if (arc) {
                view.sweep = value;
            } else {
                view.left = value;
            }
            view.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12);
        arcBounds.set(size / 12, size / 12, size - size / 12, size - size / 12);
        canvas.drawArc(arcBounds, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) Math.ceil(left)), size / 2, size / 2 + size / 6, paint);
    }
}
