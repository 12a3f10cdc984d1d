package com.quariza.frostrune;

import org.json.JSONObject;

final class SessionRecord {

    private final JSONObject json;

    private SessionRecord(JSONObject json) {
        this.json = json;
    }

    static SessionRecord fromJson(JSONObject json) {
        return new SessionRecord(json);
    }

    JSONObject toJson() {
        return json;
    }

}
