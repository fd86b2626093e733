/*
 * Checks that the application object's getters read back what AppCache stores. A fresh install
 * reports an empty token and user id, city "1" and a first launch. After the cache is written, the
 * getters return the new values, and the int city id 5 comes back as the string "5".
 */
package me.talvatro.yunshu.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;

public class AppManagerTest extends BackendTest {

    /** What SessionManager and the city picker store is what AppManager's getters hand out. */
    @Test
    public void gettersReadTheSessionAndCityAppCacheStores() {
        AppManager app = AppManager.getInstance();
        // getInstance returns the object Robolectric created as the application, so the cache
        // built from it is the same one the getters read.
        assertSame(RuntimeEnvironment.getApplication(), app);
        AppCache cache = AppCache.getInstance(app);
        assertEquals("", app.getToken());
        assertEquals("", app.getSignedInUserId());
        assertEquals("1", app.getCityId());
        assertTrue(cache.isFirstLaunch());

        cache.setToken("token-1");
        cache.setUserId("42");
        cache.setCityId(5);
        cache.setFirstLaunch(false);

        assertEquals("token-1", app.getToken());
        assertEquals("42", app.getSignedInUserId());
        assertEquals("5", app.getCityId());
        assertFalse(cache.isFirstLaunch());
    }
}
