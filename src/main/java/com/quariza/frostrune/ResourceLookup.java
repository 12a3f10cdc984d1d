package com.quariza.frostrune;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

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

    public static int getDrawableId(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int getStyleId(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int getColorId(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int getDimenId(Context context, String field) {
        Resources res = context.getResources();
        String type = StringCipher.decode("", "");
        String defType = ComponentId.of(type, StringCipher.decode("", ""));
        return res.getIdentifier(field, defType, context.getPackageName());
    }

    public static int getIdentifier(Context context, String field, String defType) {
        return context.getResources().getIdentifier(field, defType, context.getPackageName());
    }

    public static String getString(Context context, String field) {
        return context.getResources().getString(getStringId(context, field));
    }

    public static int getColor(Context context, String field) {
        return context.getResources().getColor(getColorId(context, field));
    }

    public static Drawable getDrawable(Context context, String field) {
        return context.getResources().getDrawable(getDrawableId(context, field));
    }
}
