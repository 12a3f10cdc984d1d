package com.quariza.frostrune;

import com.android.sdk.opensdk.config.LinkConfig;

import java.io.InputStream;
import java.util.List;

public abstract class TrackSource {
    List<LinkConfig.LinkParam> items;
    public HttpResponse2 currentTrack;

    public abstract boolean isEmpty();

    public abstract int size();

    public abstract List<LinkConfig.LinkParam> getItems();

    public abstract InputStream openStream();

    public abstract String getAlbum();

    public abstract String getArtist();

    public abstract String getUrl(String id);

    protected final LinkConfig.LinkParam findItem(String id) {
        if (id == null) {
            return null;
        }
        List<LinkConfig.LinkParam> items = this.items;
        if (items != null && items.size() > 0) {
            for (LinkConfig.LinkParam item : items) {
                if (id.equals(item.name)) {
                    return item;
                }
            }
        }
        return null;
    }
}
