/*
 * Tracks a global switch where 1 means enabled and 2 disabled, starting at 1. setState acts only
 * on a real change. Switching to 1 resets SdkContext; switching to 2 stops the request queue,
 * closes storage and finishes the logger.
 */
package com.quariza.frostrune;

import java.util.concurrent.atomic.AtomicInteger;

public final class StateGuard {

    private static AtomicInteger state = new AtomicInteger(1);

    protected static void setState(int awake){
        boolean purge = false;
        // Any value other than 1 or 2 is ignored.
        if (awake != 1 && awake != 2) {
            return;
        }
        try {
            if (state.get() != awake){
                purge = true;
                state.set(awake);
            }
        } catch (Throwable t) {t.printStackTrace();}
        if (purge) {
            StringDecoder2.decode("", "");
            new StringBuilder().append(StringDecoder2.decode("", "")).append(isEnabled());
            if (isEnabled()) {
                SdkContext.reset();
            } else {
                // Each shutdown step has its own try block, so one failure does not skip the rest.
                try {
                    if (SdkContext.getRequestQueue() != null) SdkContext.getRequestQueue().stop();
                } catch (Throwable t) {t.printStackTrace();}
                try {
                    if (SdkContext.getStorage() != null) SdkContext.getStorage().close();
                } catch (Throwable t) {t.printStackTrace();}
                try {
                    if (SdkContext.getLogger() != null) SdkContext.getLogger().onFinish();
                } catch (Throwable t) {t.printStackTrace();}
            }
        }
    }

    public static boolean isEnabled() {
        if (state.get() == 1) return true;
        return false;
    }

}
