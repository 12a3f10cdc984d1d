package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;

public final class EmptyRequest extends Request {

    public EmptyRequest(int method, String url) {
        this(method, url, (byte) 0);
    }

    private EmptyRequest(int method, String url, byte flag) {
        super(method, url, null);
    }

    @Override
    public final int compareTo(Object other) {
        return 0;
    }

    @Override
    public final Response2 ֏(NetworkResponse response) {
        return null;
    }

    @Override
    public final void ֏(Response2 response) {
    }
}
