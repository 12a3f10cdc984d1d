package com.quariza.frostrune;

import java.util.List;

public interface LoadCallback {
    void onStart();
    void onSuccess(String url, List<String> data, boolean fromCache);
    void onError(String error);

    /** Stops the sender; the SDK calls it when it is switched off. */
    default void close() {
    }
}
