package com.quariza.frostrune;

/** Host-supplied download settings (DownloadConfig.fileFilter) that StatsReporter adds to its events. */
public interface InfoSource {
    String getDescription();

    String getLabel();

    int getPriority();
}
