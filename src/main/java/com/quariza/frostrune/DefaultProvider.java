package com.quariza.frostrune;

/** A host dialog factory that also says whether an opened APK starts in a new task. */
public interface DefaultProvider extends ServiceFactory {
    boolean isEnabled();
}
