package com.quariza.frostrune;

import java.util.Map;

/** Holder of the host's crash-report parameters provider. */
public interface ContextHolder {
    interface ParamsProvider {
        Map<String, Object> getParams();
    }
}
