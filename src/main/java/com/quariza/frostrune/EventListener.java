package com.quariza.frostrune;

import java.util.Map;

/** Gets an HTTP event to send: its method name, URL and parameters (EventTracker sends it). */
public interface EventListener {
    void onEvent(String method, String url, Map<String, Object> params);
}
