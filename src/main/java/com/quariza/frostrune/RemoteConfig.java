package com.quariza.frostrune;

import java.util.HashMap;
import java.util.Map;

/** The SDK's per-slot settings (SdkContext.getSettings()); a slot nobody set reads as all zeros. */
public final class RemoteConfig {
    private final Map<String, SlotRule> rules = new HashMap<>();

    public static final class SlotRule {
        public int enabled;
        public int mode;
    }

    public synchronized SlotRule find(String slotId) {
        SlotRule rule = rules.get(slotId);
        if (rule == null) {
            rule = new SlotRule();
            rules.put(slotId, rule);
        }
        return rule;
    }
}
