package com.quariza.frostrune;

import android.content.Context;

public final class AppConstants {

    public static volatile String basePath;

    static void init(Context context) {
        basePath = "content://" + context.getPackageName() + ".TTMultiProvider/";
    }

}
