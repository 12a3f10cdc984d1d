package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import com.android.sdk.opensdk.config.cache.CacheConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkManager2Test {
    /** The proxy's start; with the storage state name hidden no disk cache is made, so links stay remote. */
    @Test
    public void withoutTheProxyAPlayerLinkStaysRemote() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        SdkManager2.getInstance();
        CacheConfig video = new CacheConfig();
        video.name = "http://127.0.0.1:1/video.mp4";
        assertEquals(video.name, SdkManager2.buildLink(video));
    }
}
