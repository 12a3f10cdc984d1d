/*
 * Builds the splash view for one AdData and wires its behaviour. The constructor picks video or
 * image display, sets the countdown length, optionally creates a video AdController for type 4
 * ads, and adds an EmptyView whose attach, show, focus and detach callbacks drive that controller,
 * impression events and a restart of the countdown animation. A VideoAdClickListener handles
 * presses, and a skip listener sends playback and duration events. State such as voiceEnabled,
 * countDownTime, clickTime and reporter is shared between these callbacks, which may run long
 * after construction.
 */
package com.quariza.frostrune;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.android.sdk.opensdk.core.EmptyView;
import com.android.sdk.opensdk.core.splash.TsView;
import com.android.sdk.opensdk.core.widget.TTCountdownView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告
 */
public final class SplashAdView implements EmptyHolder {
    
    /**
     * While true, onShow leaves the countdown untouched.
     */
    boolean closed;

    TsView view;

    AdController controller;

    // 广告
    final AdData ad;
    
    // 上下文
    final Context context;

    /**
     * May be null; every use is guarded, and it receives the voice state and the playback reports.
     */
    AdEventReporter reporter;

    /**
     * The skip handler zeroes countDownTime only when this is set.
     */
    EmptyHolder.EmptyListener listener;
    
    // 倒计时
    int countDownTime = 3;
    
    // 是否允许跳过广告
    boolean skipAllowed;

    /**
     * Holds the moment the view was last shown, not a click time; the skip handler measures
     * display duration from it, and 0 means never shown.
     */
    long clickTime = 0;

    String voiceText = null;
    // 是否播放视频
    private boolean videoEnabled = false;
    // 是否允许播放声音
    boolean voiceEnabled = true;


    SplashAdView(Context context, AdData adData) {
        this.context = context;
        this.ad = adData;
        // Video display needs both a video and autoPlay; with autoPlay off the image is always
        // shown.
        videoEnabled = adData.autoPlay;
        // 载入的view
        view = new TsView(context);
        if (ad.video != null && videoEnabled) {
            view.setVideoViewVisibility(View.VISIBLE);
            view.setImageViewVisibility(View.GONE);
            view.setVoiceViewListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The icon is chosen from the state before the toggle, then the flag flips and
                    // the reporter gets the new value.
                    String drawableName = voiceEnabled ? "ExxpRS4YFBhCZxIGW0MqEQ==" : "ExxpRS4YFBhCZwodQlM=";
                    int resId = ResourceLookup.getDrawableId(context, StringDecoder2.decode(drawableName, ""));
                    view.setVoiceViewImageResource(resId);
                    voiceEnabled = !voiceEnabled;
                    if (reporter != null) {
                        reporter.setVoiceEnabled(voiceEnabled);
                    }
                }
            });
        }
        if (!videoEnabled) {
            view.setVideoViewVisibility(View.GONE);
            view.setImageViewVisibility(View.VISIBLE);
        }
        // 默认3秒倒计时
        if (ad.errorCode <= 0) {
            setCountDown(3);
        } else {
            // A positive errorCode is used as the countdown length, so 5 gives a five-second
            // countdown and 0 or less falls back to three.
            countDownTime = ad.errorCode;
            setCountDown(countDownTime);
        }
        controller = null;
        // Only type 4 ads get a video controller; other types leave it null, and every later
        // controller call checks for that.
        if (ad.type == 4) {
            controller = AdFactory.create(context, ad, StringDecoder2.decode("", ""));
        }

        // The EmptyView is added as a child of the splash view so its callbacks report when the
        // splash is attached, shown, focused or detached.
        EmptyView emptyView = new EmptyView(view);
        emptyView.setAdType(3);
        view.addView(emptyView);

        if (controller != null) {
            controller.attachView(emptyView);
        }

        emptyView.setCallback(new EmptyView.VisibilityListener() {
            @Override
            public final void onAttached() {
                if (controller != null) {
                    controller.onSkip();
                }
            }

            @Override
            public final void onShow(View v) {
                // Stamped on every show, so the skip duration counts from the latest show.
                clickTime = System.currentTimeMillis();
                // 统计
                AnalyticsReporter.sendDeviceEvent(context, ad, StringDecoder2.decode("", ""), (Map) null);

                if (!closed && view != null) {
                    TTCountdownView countdown = view.getCountDownView();
                    if (countdown != null) {
                        countdown.setCountdownListener(new TTCountdownView.CountdownListener() {
                            @Override
                            public final void onCountdownEnd() {
                                // When the countdown ends, voice is switched on if available and
                                // the reporter flushes and sends its report; any error is
                                // swallowed so the animation listener never throws.
                                try {
                                    if (reporter != null) {
                                        if (reporter.isVoiceAvailable()) {
                                            reporter.setVoiceEnabled(true);
                                        }
                                        reporter.flush();
                                        reporter.sendReport();
                                    }
                                } catch (Throwable throwable) {
                                }
                            }
                        });
                        // 重新倒计时
                        if (countdown.animatorSet != null && countdown.animatorSet.isRunning()) {
                            // A running animation is cancelled before a new one replaces it, so
                            // each show restarts the countdown from the start instead of running
                            // two at once.
                            countdown.animatorSet.cancel();
                            countdown.animatorSet = null;
                        }
                        countdown.animatorSet = new AnimatorSet();
                        countdown.animatorSet.playTogether(countdown.getNumAnim(), countdown.getArcAnim());
                        countdown.animatorSet.setInterpolator(new LinearInterpolator());
                        countdown.animatorSet.addListener(new TTCountdownView.EndListener(countdown));
                        countdown.animatorSet.start();
                    }
                }
                // The view is reported only for ads that have an image.
                if (ad.hasImage) {
                    AppHelper.reportView(ad, v);
                }

                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
            }

            @Override
            public final void onWindowFocusChanged(boolean visible) {
                if (controller != null) {
                    if (visible) {
                        controller.onShow();
                    } else {
                        controller.onHide();
                    }
                }
            }

            @Override
            public final void onDetached() {
                if (controller != null) {
                    controller.onFinish();
                }
            }
        });
        // Without this flag the EmptyView would not check whether the splash has been shown.
        emptyView.setNeedCheckingShow(true);

        // The whole splash view is the press target and the dislike view is the release target.
        VideoAdClickListener clickListener = new VideoAdClickListener(ad, StringDecoder2.decode("", ""), 4);
        clickListener.setDownView(view);
        clickListener.setUpView(view.getDislikeView());

        clickListener.setVideoController(controller);
        clickListener.setResultCallback(new BaseAdClickListener.ResultCallback() {
            @Override
            public final void onResult(int resultCode) {
                // Every result except 4 and -1 detaches the countdown listener, so the
                // end-of-countdown report is not sent, and sets countDownTime to 0.
                if (resultCode != 4
                        && resultCode != -1) {
                    final TTCountdownView countdown = view.getCountDownView();
                    if (countdown != null) {
                        countdown.setCountdownListener(null);
                        // Only when the ad is muted: the flag goes from false back to true and the
                        // reporter is unmuted.
                        if (reporter != null && !voiceEnabled) {
                            String drawableName = "ExxpRS4YFBhCZwodQlM=";
                            int resId = ResourceLookup.getDrawableId(context, StringDecoder2.decode(drawableName, ""));
                            view.setVoiceViewImageResource(resId);
                            voiceEnabled = !voiceEnabled;
                            reporter.setVoiceEnabled(true);
                        }
                    }
                    countDownTime = 0;
                }
            }
        });
        view.setOnClickListenerInternal(clickListener);
        view.setOnTouchListenerInternal(clickListener);
        view.setSkipListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Playback events are sent only for a video ad that allows skipping and has a
                // reporter.
                if (ad != null && ad.video != null && skipAllowed) {
                    if (reporter != null) {
                        reporter.sendReport();
                        String category = StringDecoder2.decode("", "");
                        String stage = StringDecoder2.decode("", "");
                        if (reporter != null) {
                            Map<String, Object> params = AppHelper.buildDurationMap(ad, reporter.getPosition(), reporter.reportTag);
                            AnalyticsReporter.sendTimedEvent(context, ad, category, stage, reporter.getPlayTime(), reporter.getTotalTime(), params);
                        }
                    }
                }
                if (!TextUtils.isEmpty(ad.fallbackUrl)) {
                    // If the view was shown at 1000 ms and skip is pressed at 3500 ms, the event
                    // carries 2500; it carries 0 when never shown.
                    long durationMs = (clickTime > 0) ? (System.currentTimeMillis() - clickTime) : 0;
                    Context context = SplashAdView.this.context;
                    AdData adData = ad;
                    if (context != null && adData != null) {
                        String category = StringDecoder2.decode("", "");
                        JSONObject extra = new JSONObject();
                        try {
                            JSONObject nested = new JSONObject();
                            nested.put(StringDecoder2.decode("", ""), durationMs);
                            extra.put(StringDecoder2.decode("", ""), nested);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnalyticsReporter.dispatchEvent(context, adData, category, StringDecoder2.decode("", ""), extra);
                    }
                }
                if (listener != null) {
                    countDownTime = 0;
                }
            }
        });
    }
    
    /**
     * 设置倒计时时间
     */
    private void setCountDown(int seconds) {
        // Guards a null view; the constructor calls this only after the view exists.
        if (view != null) {
            view.setCountDownTime(seconds);
        }
    }

    final void setDrawable(Drawable drawable) {
        view.setDrawable(drawable);
    }
}
