package com.android.sdk.opensdk.config.errors;

/** A video cache task was cancelled. */
public class ServerException extends Exception {
}
