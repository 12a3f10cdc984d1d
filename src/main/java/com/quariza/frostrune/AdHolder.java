package com.quariza.frostrune;

final class AdHolder extends ExpressAdImpl implements DownloadState.ResultTag, DownloadState.ExtraTag, InfoSourceExt {

    StateSnapshot adData;

    protected AdHolder() {
        super(null, null, 0);
    }
}
