package com.quariza.frostrune;

public abstract class DownloadTaskModel implements DownloadTaskInfo2 {
    public long modelType;
}
