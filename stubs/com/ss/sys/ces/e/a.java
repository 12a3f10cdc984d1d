// Stand-in for a device-fingerprint SDK (com.ss.sys.ces), which is not served: a plain client that takes
// what it is given and has no fingerprint to hand back.
package com.ss.sys.ces.e;

import java.util.HashMap;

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
