package com.quariza.frostrune;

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
