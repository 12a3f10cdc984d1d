package com.quariza.frostrune;

public interface DownloadUtils2Callback {
    String getKey();

    boolean validate();
}
