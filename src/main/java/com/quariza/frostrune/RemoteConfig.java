package com.quariza.frostrune;

import java.util.HashMap;
import java.util.Map;

/** The SDK's per-slot settings (SdkContext.getSettings()); a slot nobody set reads as all zeros. */
public final class RemoteConfig {
    private final Map<String, SlotRule> rules = new HashMap<>();

    public static final class SlotRule {
        public int enabled;
        public int mode;
        /** Auto-play of native videos: 1 on Wi-Fi, 2 on any network, 3 never. */
        public int autoPlay;
    }

    /** Auto-play rule of the native videos of one ad type (NativeVideoTsView). */
    public int getAdMode(int adType) {
        return find(String.valueOf(adType)).autoPlay;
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
