package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    /** The device id: the fingerprint client, handed the SDK's params, gives it, the same each time it is asked. */
    @Test
    public void theFingerprintClientGivesTheDeviceId() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        DeviceIdProvider provider = DeviceIdProvider.getInstance("params");
        String id = provider.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, provider.getDeviceId());
    }
}
