package com.android.sdk.opensdk.core.task;

/** Result of one tracked item (a permission): granted, denied, or not known to the platform. */
public enum TaskState {
    SUCCESS,
    FAILURE,
    SUCCESS_LOGGED
}
