package com.quariza.frostrune;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

public final class MemoryInfoCompat {

    static final ImplBase IMPL;

    static {
        IMPL = Build.VERSION.SDK_INT >= 19
                ? new ImplV19() : new ImplBase();
    }

    public static int getPrivateClean(Debug.MemoryInfo memoryInfo) {
        return IMPL.getPrivateClean(memoryInfo);
    }

    public static int getSharedClean(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSharedClean(memoryInfo);
    }

    public static int getSwappablePss(Debug.MemoryInfo memoryInfo) {
        return IMPL.getSwappablePss(memoryInfo);
    }


    static class ImplBase {
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            return -1;
        }
    }

    @TargetApi(19)
    static final class ImplV19 extends ImplBase {
        @Override
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSharedClean();
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            return memoryInfo.getTotalSwappablePss();
        }
    }
}
