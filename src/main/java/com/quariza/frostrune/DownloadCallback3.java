package com.quariza.frostrune;

/** The stat logger: started, fed JSON stats, finished. */
public interface DownloadCallback3 {

    void onStart();

    void onData(JsonProvider2 data);

    void onFinish();

}
