package com.quariza.frostrune;

import org.json.JSONObject;

public final class StateSnapshot {
    public boolean resumable;
    public boolean foreground;
    public boolean notifyEnabled;
    public boolean completed;
    public long totalBytes;
    public long downloadedBytes;
    public long updatedAt;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decode("", ""), resumable);
            json.put(StringDecoder2.decode("", ""), foreground);
            json.put(StringDecoder2.decode("", ""), notifyEnabled);
            json.put(StringDecoder2.decode("", ""), totalBytes);
            json.put(StringDecoder2.decode("", ""), downloadedBytes);
            json.put(StringDecoder2.decode("", ""), updatedAt);
            json.put(StringDecoder2.decode("", ""), completed);
        } catch (Exception ignored) {
        }
        return json;
    }
}
