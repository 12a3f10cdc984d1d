package com.quariza.frostrune;

import com.android.sdk.opensdk.config.LinkConfig;

import java.io.InputStream;
import java.util.List;

public final class ResponseAdapter extends TrackSource {
    private final RawResponse response;

    public ResponseAdapter(RawResponse response, HttpResponse2 request) {
        this.response = response;
        this.items = response.headers;
        this.currentTrack = request;
    }

    /** True for a successful (2xx) status. */
    @Override
    public boolean isEmpty() {
        return response.statusCode >= 200 && response.statusCode < 300;
    }

    /** The status code. */
    @Override
    public int size() {
        return response.statusCode;
    }

    @Override
    public List<LinkConfig.LinkParam> getItems() {
        return response.headers;
    }

    @Override
    public InputStream openStream() {
        return response.body;
    }

    /** The status message. */
    @Override
    public String getAlbum() {
        return response.message;
    }

    /** The protocol. */
    @Override
    public String getArtist() {
        return response.protocol;
    }

    /** The value of header {@code id}. */
    @Override
    public String getUrl(String id) {
        LinkConfig.LinkParam item = findItem(id);
        return item == null ? null : item.value;
    }
}
