package com.quariza.frostrune;

import java.util.Map;

public interface ContextHolder {
    interface ParamsProvider {
        Map<String, Object> getParams();
    }
}
