package com.quariza.frostrune;

public final class DownloadState2 {
    public int statusIdle = 0;
    public int statusPending = 1;

    public int resultNone = 0;

    public int resultCode = 0;
    public int errorCode = -1;

    public int maxRetries = 1;
}
