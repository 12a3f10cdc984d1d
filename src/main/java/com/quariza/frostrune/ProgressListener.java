package com.quariza.frostrune;

public interface ProgressListener {
    void onProgress(int percent);
}
