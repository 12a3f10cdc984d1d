package com.sdk.android.downloadlib.core.error;

/** The outcome of an "open" action of an ad (app, deep link, market page), thrown as its result. */
public class ActionException extends Exception {
    public final int code;
    public final long id;
    public final String packageName;

    public ActionException(int code, long id, String packageName) {
        this.code = code;
        this.id = id;
        this.packageName = packageName;
    }
}
