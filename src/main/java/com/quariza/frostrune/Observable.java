package com.quariza.frostrune;

public interface Observable extends AdController {
    void setListener(Listener listener);

    /** What an Observable tells (ObservableListener). */
    interface Listener {
    }
}
