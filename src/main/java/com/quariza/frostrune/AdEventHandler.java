package com.quariza.frostrune;

public interface AdEventHandler extends InfoSourceExt {
    interface Marker{}

    /** The host's click listener of a draw-feed video. */
    interface ClickCallback {
    }
}
