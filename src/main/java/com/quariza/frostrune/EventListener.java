package com.quariza.frostrune;

import java.util.Map;

public interface EventListener {
    void onEvent(String method, String url, Map<String, Object> params);
}
