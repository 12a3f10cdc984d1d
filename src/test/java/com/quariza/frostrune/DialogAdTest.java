package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogAdTest {

    @Test
    public void attachShowsTheAdAndTheCloseButtonDismissesItAndReleasesTheController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.init(activity);
        final List<String> calls = new ArrayList<>();
        // wired as SplashAdLoader.loadResult wires it; its layout is looked up by a hidden name
        DialogController controller = new DialogController(activity, new AdData());
        controller.dialog = new Dialog(activity);
        controller.dialog.setOnShowListener(new DialogShowListener(controller));
        controller.dialog.setOnDismissListener(new DialogDismissListener(controller));
        LinearLayout content = new LinearLayout(activity);
        controller.imageView = new ImageView(activity);
        controller.iconView = new ImageView(activity);
        content.addView(controller.imageView);
        content.addView(controller.iconView);
        controller.dialog.setContentView(content);
        controller.iconView.setOnClickListener(new DialogClickListener(controller));
        controller.dismissCallback = (AdController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdController.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        controller.loadCallback = new ResultCallback2() {
            public void onFailure() { calls.add("loadFailed"); }
            public void onSuccess() { calls.add("loaded"); }
        };
        new ImageLoadCallback(controller).onResourceReady(
                new ImageLoaderCore.LoadResult("u", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        controller.addStateListener(new ActivityListener.ActivityStateListener() {
            public void onShow() { calls.add("show"); }
            public void onHide() { calls.add("hide"); }
            public void onClose() { calls.add("close"); }
        });
        controller.attach(activity);
        shadowOf(Looper.getMainLooper()).idle();
        controller.iconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.dialog.isShowing());
        assertEquals("[loaded, show, close, destroy]", calls.toString());
    }

    /** An ad image that can't be fetched fails the controller's load (SplashAdLoader hands the loader's listener an error). */
    @Test
    public void anImageThatCannotBeFetchedFailsTheLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.init(activity);
        final List<String> calls = new ArrayList<>();
        DialogController controller = new DialogController(activity, new AdData());
        controller.imageView = new ImageView(activity);
        controller.loadCallback = new ResultCallback2() {
            public void onFailure() { calls.add("loadFailed"); }
            public void onSuccess() { calls.add("loaded"); }
        };
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ImageLoader.getInstance(activity).getImageLoaderLoader()
                .load("http://127.0.0.1:" + closedPort + "/ad.png", new ImageLoadCallback(controller));
        for (int i = 0; i < 250 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[loadFailed]", calls.toString());
    }
}
