package com.quariza.frostrune;

public final class RequestClient {

    private RequestClient() {
    }

    /** Answer of the reward check (DataStore.loadReward). */
    public static final class ConfigResult {
        public boolean success;
        public final Data data = new Data();
    }

    public static final class Data {
        public int errorCode;
        public String errorMessage;
    }
}
