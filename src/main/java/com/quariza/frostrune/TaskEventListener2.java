package com.quariza.frostrune;

public interface TaskEventListener2 {
    void onTaskFailed(ReportPayload payload);

    void onTaskSucceeded(ReportPayload payload);
}
