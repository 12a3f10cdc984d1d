package com.quariza.frostrune;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sdk.android.downloadlib.activity.TTDelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelper3Test {

    @Test
    public void aGrantInTheDelegateActivityReachesTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        AppConfig.appContext = null; // HostApp started the SDK under the JVM's first test's Application: use this one
        final List<String> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};

        ((PermissionHelper3) AppConfig.getNetworkClient()).requestPermissions(host, camera, new ResultCallback() {
            public void onComplete() { results.add("granted"); }
            public void onError(String message) { results.add("denied " + message); }
        });
        TTDelegateActivity delegate = Robolectric.buildActivity(TTDelegateActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(delegate).getLastRequestedPermission();
        assertArrayEquals(camera, asked.requestedPermissions);
        delegate.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("granted", results.get(0));
        assertTrue(delegate.isFinishing());
    }

    @Test
    public void aDenialInTheDelegateActivityReachesTheCallersErrorWithThatPermission() {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        AppConfig.appContext = null;
        final List<String> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        ((PermissionHelper3) AppConfig.getNetworkClient()).requestPermissions(host, asked, new ResultCallback() {
            public void onComplete() { results.add("granted"); }
            public void onError(String message) { results.add("denied " + message); }
        });
        TTDelegateActivity delegate = Robolectric.buildActivity(TTDelegateActivity.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(delegate).getLastRequestedPermission();
        delegate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("denied " + Manifest.permission.RECORD_AUDIO, results.get(0));
        assertTrue(delegate.isFinishing());
    }
}
