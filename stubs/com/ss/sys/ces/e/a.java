// Stand-in for a device-fingerprint SDK (com.ss.sys.ces), which is not served: a plain client that keeps
// what it is handed and gives as fingerprint a digest of it.
package com.ss.sys.ces.e;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

public class a {
    private final String appId;
    private int regionType;
    private String params;
    private String extra;
    private HashMap<String, Object> info;

    a(String appId) {
        this.appId = appId;
    }

    public void SetRegionType(int regionType) {
        this.regionType = regionType;
    }

    public void setParams(String params, String extra) {
        this.params = params;
        this.extra = extra;
    }

    public void setCustomInfo(HashMap<String, Object> info) {
        this.info = info;
    }

    /** The device fingerprint: the SHA-256 of what the client was handed, in hex ("" when no digest is had). */
    public String pullSg() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((appId + "|" + regionType + "|" + params + "|" + extra + "|" + info).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : hash) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
