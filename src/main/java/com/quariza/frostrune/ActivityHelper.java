package com.quariza.frostrune;

/** Host-side helper that SdkManager.init(Application) calls first; the tree gives it nothing to prepare. */
final class ActivityHelper {
    static void init() {
    }
}
