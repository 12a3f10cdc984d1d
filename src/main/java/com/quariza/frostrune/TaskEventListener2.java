package com.quariza.frostrune;

/** The host's sink of download events (AppConfig.getStatsHolder()). */
public interface TaskEventListener2 {
    void onTaskFailed(ReportPayload payload);

    void onTaskSucceeded(ReportPayload payload);
}
