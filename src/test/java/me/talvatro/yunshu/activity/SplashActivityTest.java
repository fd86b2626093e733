/*
 * Launches the app as a launcher would and checks what the splash screen stores in AppCache and
 * which screen it opens. The amap.city system property sets the located city the app sees, and the
 * After method clears it so a test that sets nothing gets no location. A first launch with a
 * located city opens the guide. A later launch without one replaces the saved city and opens the
 * main screen.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;

/** J1: the launcher's splash takes the located city and opens the guide or the main screen. */
public class SplashActivityTest extends BackendTest {

    @After
    public void noFix() {
        // Cleared after each test because system properties outlive the test instance.
        System.clearProperty("amap.city");
    }

    /**
     * Launches the manifest's MAIN/LAUNCHER activity, waits until it has stored the city with this
     * id, then lets its 500 ms post run (well before the 4 s fallback).
     */
    private Activity launch(String cityId) throws Exception {
        // The class comes from the launch intent rather than being named, so the manifest's
        // launcher entry is tested as well; the first test checks it is SplashActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(type, intent).setup().get();
        // Waits on the stored city id because locating is asynchronous; only then is the 500 ms
        // post allowed to run.
        waitFor(() -> cityId.equals(AppCache.getInstance(context).getCityId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The splash must finish itself once it hands off to the next screen.
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstLaunchStoresTheLocatedCityAndOpensTheGuide() throws Exception {
        System.setProperty("amap.city", "北京市");
        Activity splash = launch("2");

        assertEquals(SplashActivity.class, splash.getClass());
        started(splash, GuideActivity.class);
        AppCache cache = AppCache.getInstance(context);
        assertEquals("北京", cache.getCityName());
        assertEquals("2", cache.getCityId());
        assertEquals("北京市", cache.getCity());
    }

    @Test
    public void laterLaunchWithoutFixFallsBackToHangzhouAndOpensMain() throws Exception {
        AppCache cache = AppCache.getInstance(context);
        // Marks the app as launched before and seeds Beijing with id 2, so the test shows the
        // stored city is overwritten rather than kept.
        cache.setFirstLaunch(false);
        cache.setCityName("北京");
        cache.setCityId(2);
        Activity splash = launch("1");

        started(splash, MainActivity.class);
        assertEquals("杭州", cache.getCityName());
        assertEquals("1", cache.getCityId());
    }
}
