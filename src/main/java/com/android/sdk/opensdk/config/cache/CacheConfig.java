package com.android.sdk.opensdk.config.cache;

import com.quariza.frostrune.StringDecoder;

import java.io.Serializable;

public class CacheConfig implements Serializable {

    public String name;

    public int maxSize = 204800;

    public String path;

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + name + "'" +
                StringDecoder.decode("", "") + maxSize + StringDecoder.decode("", "") + path + "'}";
    }
}
