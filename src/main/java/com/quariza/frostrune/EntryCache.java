package com.quariza.frostrune;

public final class EntryCache {
    private static final EntryCache INSTANCE = new EntryCache();
    public String lastAction = "";

    public static EntryCache getInstance() {
        return INSTANCE;
    }

    public void record(long taskId, long recordId, long duration, String packageName, String url, String label, String fileName) {
        lastAction = packageName;
    }
}
