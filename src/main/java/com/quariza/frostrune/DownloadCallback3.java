package com.quariza.frostrune;

public interface DownloadCallback3 {

    void onStart();

    void onData(JsonProvider2 data);

    void onFinish();

}
