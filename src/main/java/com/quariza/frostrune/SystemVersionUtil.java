package com.quariza.frostrune;

/** Whether the device runs the ROM whose permission grants need an app-op check. */
public final class SystemVersionUtil {
    // The ROM it looks for is not named anywhere in the code (its name would be a hidden string),
    // so no device is taken for it and the plain permission check applies.
    public static boolean checkSpecialClass() {
        return false;
    }
}
