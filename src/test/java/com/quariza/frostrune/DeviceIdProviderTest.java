package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void withoutAFingerprintOrASignatureHashTheIdIsEmpty() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        // the stand-in has no fingerprint; the signature hash needs an algorithm whose name is hidden
        assertEquals("", DeviceIdProvider.getInstance("params").getDeviceId());
    }
}
