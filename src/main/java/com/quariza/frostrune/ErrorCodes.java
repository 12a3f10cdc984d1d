package com.quariza.frostrune;

public final class ErrorCodes {

    public static boolean isErrorStatus(int status) {
        return status < 0 && status != -2 && status != -5;
    }

    public static boolean isActiveStatus(int status) {
        return status > 0 && status != 7 && status != 8;
    }

    public static boolean isStoppedState(int status) {
        return status == 2 || status == -3 || status == -1 || status == -4 || status == -2;
    }

    public static boolean isRetryableError(int status) {
        return status == -3 || status == -1 || status == -4;
    }

    public static boolean isCancelOrNetworkError(int status) {
        return status == -1 || status == -7;
    }
}
