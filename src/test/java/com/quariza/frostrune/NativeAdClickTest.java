package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.sdk.opensdk.activity.TTLandingPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdClickTest {

    private Application app;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private boolean multiProcess;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        multiProcess = SettingCache.enabled;
        SettingCache.enabled = true; // as HostApp's start leaves it (other tests turn it off); clicks count only with it on
    }

    @After
    public void tearDown() {
        SettingCache.enabled = multiProcess;
    }

    /** Registers a native ad's title view as its click view in a container on screen, then clicks it. */
    private Intent click(AdData ad) {
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        activity.setContentView(container);
        ExpressAdImpl expressAd = new ExpressAdImpl(activity, ad, 5);
        expressAd.registerViews(container, Collections.<View>singletonList(title), new ArrayList<View>(), null,
                new ExpressAd.AdListener() {
                    public void onAdShow() { calls.add("show"); }
                    public void onAdClicked(ExpressAd clicked) { calls.add("click"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static AdData ad(int type, String url) {
        AdData ad = new AdData();
        ad.adKey = "7";
        ad.type = type;
        ad.fallbackUrl = url;
        return ad;
    }

    @Test
    public void aShownNativeAdOpensItsLandingScreenOnClick() {
        Intent landing = click(ad(3, "http://127.0.0.1/landing"));
        assertEquals("[show, click]", calls.toString());
        assertNotNull(landing);
        assertEquals(TTLandingPageActivity.class.getName(), landing.getComponent().getClassName());
    }

    @Test
    public void anAdInAContainerThatIsHiddenWhenRegisteredCountsItsShowOnceTheContainerAppears() {
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        container.setVisibility(View.INVISIBLE);
        activity.setContentView(container);
        new ExpressAdImpl(activity, ad(3, "http://127.0.0.1/landing"), 5).registerViews(container,
                Collections.<View>singletonList(title), new ArrayList<View>(), null, new ExpressAd.AdListener() {
                    public void onAdShow() { calls.add("show"); }
                    public void onAdClicked(ExpressAd clicked) { calls.add("click"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", calls.toString());
        container.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show]", calls.toString());
    }

    @Test
    public void aClickOpensTheDeepLinkWhenAnAppTakesItElseTheBrowser() {
        Intent browser = click(ad(2, "http://127.0.0.1/page"));
        assertEquals(Uri.parse("http://127.0.0.1/page"), browser.getData());

        AdData deepLinked = ad(3, "http://127.0.0.1/landing");
        deepLinked.session = new SessionInfo();
        deepLinked.session.value = "app://open/7";
        Intent opens = new Intent(StringDecoder2.decode("", "")).setData(Uri.parse(deepLinked.session.value));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "other.app.Main";
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(opens, app);
        Intent deepLink = click(deepLinked);
        assertEquals(Uri.parse("app://open/7"), deepLink.getData());
    }
}
