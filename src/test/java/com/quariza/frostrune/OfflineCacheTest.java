package com.quariza.frostrune;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {
    /** The first getInstance starts CacheScanTask, which sets the cache ready; lookups then run through. */
    @Test
    public void scanSetsReadyThenLookupsRun() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        OfflineCache cache = OfflineCache.getInstance();
        for (int i = 0; i < 100 && !cache.ready.get(); i++) {
            Thread.sleep(20);
        }
        assertTrue(cache.ready.get());
        // The hidden digest name leaves HashUtils.hash null, so no package is found.
        assertNull(cache.getCachedResponse("http://127.0.0.1/pkg.zip", "http://127.0.0.1/page/",
                "http://127.0.0.1/page/index.html"));
    }
}
