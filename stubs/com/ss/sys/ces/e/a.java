package com.ss.sys.ces.e;

import java.util.HashMap;

/**
 * Stand-in for com.ss.sys.ces, a device-fingerprint SDK (not served here): a plain client that keeps what it
 * is given and has no fingerprint to hand back.
 */
public class a {
    public void SetRegionType(int regionType) {
    }

    public void setParams(String params, String extra) {
    }

    public void setCustomInfo(HashMap<String, Object> info) {
    }

    /** The device fingerprint; the stand-in has none. */
    public String pullSg() {
        return "";
    }
}
