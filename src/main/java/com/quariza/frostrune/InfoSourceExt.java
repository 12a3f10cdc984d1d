package com.quariza.frostrune;

/** Marker type of AdHolder and AdEventHandler; no member is called. */
public interface InfoSourceExt {
}
