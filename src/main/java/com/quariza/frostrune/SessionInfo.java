package com.quariza.frostrune;

public final class SessionInfo {
    public String value;
    public String key;
    public int type;
}
