package com.quariza.frostrune;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceLookup {

    public static int findResourceId(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int findResourceIdSecondary(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
