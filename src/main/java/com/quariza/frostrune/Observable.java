package com.quariza.frostrune;

/** A JS-bridge download ad (ObservableAdLoader): an AdController that also takes an Observable.Listener (VideoAdManager). */
public interface Observable extends AdController {
    void setListener(Listener listener);

    /** What an Observable tells (ObservableListener). */
    interface Listener {
    }
}
