package com.quariza.frostrune;

import android.content.Context;
import android.provider.Settings;

public final class NetworkType {

    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return null;
        }
    }

}
