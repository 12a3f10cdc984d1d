package com.quariza.frostrune;

/** A JS-bridge video ad (ObservableAdLoader) that takes a listener of its playback (VideoAdManager). */
public interface Observable {
    void setListener(Listener listener);

    /** What an Observable tells (ObservableListener; PlaybackListener adds the playback events). */
    interface Listener {
    }
}
