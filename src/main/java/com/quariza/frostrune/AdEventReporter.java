package com.quariza.frostrune;

/**
 * The splash video's playback reporter SplashAdView talks to (voice, position, play and total time, its player
 * config). Nothing makes one: SplashAdView's field stays null and skips those calls.
 */
abstract class AdEventReporter {
    DownloadConfig2 reportTag;

    abstract void setVoiceEnabled(boolean enabled);

    abstract boolean isVoiceAvailable();

    abstract void flush();

    abstract void sendReport();

    abstract long getPosition();

    abstract long getPlayTime();

    abstract int getTotalTime();
}
