package com.quariza.frostrune;

import android.text.TextUtils;

public final class CacheSpec {
    public int width;
    public int height;
    public String url;

    public static ResourceInfo toResourceInfo(CacheSpec spec) {
        if (spec == null || !(spec.isValid())) {
            return null;
        }
        return new ResourceInfo(spec.width, spec.height, spec.url);
    }

    public final boolean isValid() {
        return !(TextUtils.isEmpty(url)) && width > 0 && height > 0;
    }
}
