package com.quariza.frostrune;

/** The ad view host's listener type (AdViewProvider names it; nothing calls through it yet). */
public final class AdViewHost {

    public interface Listener {
    }

}
