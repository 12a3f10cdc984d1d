package com.quariza.frostrune;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfig {
    private final Map<String, SlotRule> rules = new HashMap<>();

    public static final class SlotRule {
        public int enabled;
        public int mode;
        /** Auto-play of native videos: 1 on Wi-Fi, 2 on any network, 3 never. */
        public int autoPlay;
        /** Full-screen/reward video end: 2 shows the end card, anything else closes the screen. */
        public int status;
        /** The video screens start muted. */
        public boolean muted;
        /** Delay (ms) of the end card's close button after a cached / a live end card; -1 shows it at once. */
        public int minGap;
        public int interval;
        /** Reward screen: the skip asks for confirmation while the reward is pending. */
        public boolean confirmSkip;
        /** Reward screen: second of the video at which the bottom bar shows (-1 at once). */
        public int bottomBarSecond;
        /** Reward screen: percent of the video after which the reward is checked with the server. */
        public int rewardPercent;
        /** Reward screen: second of the video at which the skip control becomes clickable (-1 never). */
        public int skipSecond;
    }

    public boolean isUnrestricted(String slotId) {
        return find(slotId).confirmSkip;
    }

    public int getClickableDelay(String slotId) {
        return find(slotId).skipSecond;
    }

    /** Whether the video screens of this slot start muted. */
    public boolean isAutoPlay(int slot) {
        return find(String.valueOf(slot)).muted;
    }

    public int getMinGap(String slotId) {
        return find(slotId).minGap;
    }

    public int getInterval(String slotId) {
        return find(slotId).interval;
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
