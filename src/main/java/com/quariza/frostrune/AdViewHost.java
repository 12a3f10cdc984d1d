package com.quariza.frostrune;

/** The ad view host's listener type (AdViewProvider.setListener). */
public final class AdViewHost {

    public interface Listener {
    }

}
