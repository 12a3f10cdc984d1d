package com.gs_byte.mod;

/** Stand-in for the host app's ad-result enum (com.gs_byte.mod.BtAdResult): the values the SDK reports. */
public enum BtAdResult {
    FAILED, ERROR, SHOWN, CLOSED, LOAD_FAILED, DISABLED, DOWNLOAD_COMPLETE, DOWNLOAD_FAILED, DOWNLOAD_PAUSED
}
