package com.quariza.frostrune;

/** A host part that may be unavailable (AppConfig.getAdSlot()). */
public interface Checkable {
    boolean isAvailable();
}
