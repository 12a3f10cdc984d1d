package com.quariza.frostrune;

public interface AdEventHandler extends InfoSourceExt {
    interface Marker{}
}
