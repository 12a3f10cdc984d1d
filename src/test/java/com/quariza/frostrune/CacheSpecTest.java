package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheSpecTest {
    @Test
    public void resourceInfoKeepsHeight() {
        CacheSpec spec = new CacheSpec();
        spec.width = 640;
        spec.height = 360;
        spec.url = "http://127.0.0.1/logo.png";
        ResourceInfo info = CacheSpec.toResourceInfo(spec);
        assertEquals(360, info.height);
    }
}
