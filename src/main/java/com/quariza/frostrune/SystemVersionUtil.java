package com.quariza.frostrune;

/** Whether the device runs the ROM whose permission grants need an app-op check. */
public final class SystemVersionUtil {
    public static boolean checkSpecialClass() {
        return false;
    }
}
