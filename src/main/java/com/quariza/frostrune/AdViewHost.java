package com.quariza.frostrune;

public final class AdViewHost {

    public interface Listener {
    }

}
