package com.quariza.frostrune;

/** An ad download request whose model type the download button sets. */
public abstract class DownloadTaskModel implements DownloadTaskInfo2 {
    public long modelType;
}
