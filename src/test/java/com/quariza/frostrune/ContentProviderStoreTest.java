package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderStoreTest {

    @Test
    public void aValueWrittenThroughTheProviderIsReadBack() {
        SettingCache.enabled = true;
        SdkContext.init(RuntimeEnvironment.getApplication());
        ContentProviderStore.putInt("count", "prefs", 3);
        assertEquals(3, ContentProviderStore.getInt("count", "prefs", 0));
    }

}
