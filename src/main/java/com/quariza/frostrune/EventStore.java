package com.quariza.frostrune;

import java.util.List;

interface EventStore<T> {
    List<T> loadRecords();
    void setAttemptCount(int currentAttempts);
    void markAttempt(int currentAttempts, long timestamp);
    void insertRecord(T eventRecord);
    void removeRecords(List<T> eventRecords);
    void onBatchSent(List<T> eventRecords, int attempts, long timestamp);
    void setEnabled(boolean enabled);
    boolean isEnabled();
    int getAttemptCount();

}
