package com.quariza.frostrune;

import java.util.Map;

public final class StatsHolder {
    private static final StatsHolder INSTANCE = new StatsHolder();
    public long lastRunTime;
    public Map<String, Integer> counts;

    public static StatsHolder getInstance() {
        return INSTANCE;
    }
}
