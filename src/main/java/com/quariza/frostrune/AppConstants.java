package com.quariza.frostrune;

import android.content.Context;

/** basePath: the content-URI prefix of the SDK provider's authority (declared in the manifest). */
public final class AppConstants {

    public static volatile String basePath;

    static void init(Context context) {
        basePath = "content://" + context.getPackageName() + ".TTMultiProvider/";
    }

}
