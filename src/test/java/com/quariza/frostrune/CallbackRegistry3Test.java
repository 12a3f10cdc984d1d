package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sdk.opensdk.multipro.aidl.BinderPoolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackRegistry3Test {

    @Test
    public void aDispatchThroughThePoolReachesTheRegisteredListenerOnceOnTheMainThread() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        ActionDispatcher.ActionCallback callback = new ActionDispatcher.ActionCallback() {
            public void onSuccess() { calls.add("start"); }
            public void onFailure() { calls.add("pause"); }
            public void onCancel() { calls.add("resume"); }
        };
        // the pool's code 2, called the way a client in another process calls it
        AdServiceApi registry = new BaseCallbackStub.Proxy(new BinderPoolService.BinderPoolImpl().getService(2));

        registry.register("ad-1", new MainThreadListener(callback));
        registry.dispatch("ad-1", 2);
        registry.dispatch("ad-1", 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        assertEquals("pause", calls.get(0));
    }
}
