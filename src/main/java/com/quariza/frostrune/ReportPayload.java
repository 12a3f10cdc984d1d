package com.quariza.frostrune;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ReportPayload {
    public final String category;
    public final String action;
    public final JSONObject payload;

    private final String token;
    private final long duration;
    private String sessionId;
    private final boolean encrypted;
    private final List<String> tags;
    private final long timestamp;
    private final Object extra;
    private final int priority;

    ReportPayload(Builder builder) {
        this.sessionId = builder.sessionId;
        this.category = builder.category;
        this.action = builder.action;
        this.encrypted = builder.encrypted;
        this.timestamp = builder.timestamp;
        this.token = builder.token;
        this.duration = builder.duration;
        this.payload = builder.payload;
        this.tags = builder.tags;
        this.priority = builder.priority;
        this.extra = builder.extra;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + sessionId + StringDecoder.decode("", "") + category + StringDecoder.decode("", "") + action + StringDecoder.decode("", "") + encrypted +
                StringDecoder.decode("", "") + timestamp + StringDecoder.decode("", "") + token + StringDecoder.decode("", "") + duration +
                StringDecoder.decode("", "") + payload + StringDecoder.decode("", "") + (tags != null ? tags.toString() : "") +
                StringDecoder.decode("", "") + priority + StringDecoder.decode("", "") + (extra != null ? extra.toString() : "");
    }

    public static final class Builder {
        public String sessionId;
        public String category;
        public String action;
        public boolean encrypted = false;
        public long timestamp;
        public String token;
        public long duration;
        public int priority;
        public JSONObject payload;
        public List<String> tags;
        public Object extra;
        private Map<String, Object> extras;

        public Builder() {
        }

        public final ReportPayload build() {
            if (TextUtils.isEmpty(this.sessionId)) {
                this.sessionId = StringDecoder.decode("", "");
            }

            JSONObject json = new JSONObject();
            if (this.payload == null) {
                this.payload = new JSONObject();
            }

            try {
                if (this.extras != null && !this.extras.isEmpty()) {
                    for (Map.Entry<String, Object> entry : this.extras.entrySet()) {
                        if (!this.payload.has(entry.getKey())) {
                            this.payload.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                }

                if (this.encrypted) {
                    json.put(StringDecoder.decode("", ""), this.payload.toString());
                    if (!json.has(StringDecoder.decode("", "")) && !TextUtils.isEmpty(this.token)) {
                        json.put(StringDecoder.decode("", ""), this.token);
                    }

                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    this.payload = json;
                } else {
                    json.put(StringDecoder.decode("", ""), this.payload);
                    this.payload = json;
                }
            } catch (Exception e) {
            }

            return new ReportPayload(this);
        }


    }
}
