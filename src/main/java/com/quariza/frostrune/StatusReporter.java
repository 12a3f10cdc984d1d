package com.quariza.frostrune;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class StatusReporter {

    public static void report(Context context, AdData ad, int statusCode, String statusMessage) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringCipher.decode("", ""), statusCode);
        params.put(StringCipher.decode("", ""), statusMessage);
        AnalyticsReporter.logNestedEvent(context, ad, StringCipher.decode("", ""),
                StringCipher.decode("", ""), params);
    }
}
