package com.quariza.frostrune;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenberix.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void theHostAppStartsTheSdkWhoseRequestBuilderGivesTheAdLoader() {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK starts once per JVM (under the first test's HostApp): start it again from this one
        SdkGuard.initialized = false;
        AppState.getInstance().enabled = false;
        app.onCreate();

        assertTrue(app instanceof HostApp);
        assertTrue(SdkGuard.initialized);
        assertTrue(AppState.getInstance().enabled); // RequestBuilderImpl took the start's options
        assertTrue(SdkGuard.getRequestBuilder().build(app) instanceof SplashAdLoader);
    }

}
