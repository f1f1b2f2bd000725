/*
 * Checks PackageHelper under Robolectric. The instant-app check answers false for the test process
 * and keeps its last answer in InstantAppCache's static fields, paired with the application
 * context it was computed for. The package and application look-ups resolve this app's own package
 * and throw NameNotFoundException for a name that is not installed.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The cache is held in static fields, so clearing it both before and after each test stops one
     * test's stored answer from reaching another.
     */
    @Before
    @After
    public void resetCache() {
        InstantAppCache.cachedContext = null;
        InstantAppCache.cachedValue = null;
    }

    @Test
    public void isInstantApp2AnswersFalseForThisProcessAndCachesPerApplicationContext() {
        PackageHelper helper = new PackageHelper(app);
        assertFalse(helper.isInstantApp2());
        assertSame(app.getApplicationContext(), InstantAppCache.cachedContext);
        assertEquals(Boolean.FALSE, InstantAppCache.cachedValue);

        // Same application context: the cached answer is returned without a new look-up.
        InstantAppCache.cachedValue = Boolean.TRUE;
        // The real look-up yields false, so getting TRUE here shows the planted cache value was
        // used.
        assertTrue(helper.isInstantApp2());

        // Another context in the cache: miss, recompute, and cache for this one.
        InstantAppCache.cachedContext = new ContextWrapper(app);
        // The wrapper is a different object from the application context, so the stored TRUE is
        // dropped and the real answer, false, is stored in its place.
        assertFalse(helper.isInstantApp2());
        assertSame(app.getApplicationContext(), InstantAppCache.cachedContext);
        assertEquals(Boolean.FALSE, InstantAppCache.cachedValue);
    }

    @Test
    public void lookUpsFindOwnPackageAndThrowForUnknownOne() throws Exception {
        PackageHelper helper = new PackageHelper(app);
        String own = app.getPackageName();
        assertEquals(own, helper.getPackageInfo2(own, 0).packageName);
        assertEquals(own, helper.getApplicationInfo2(own, 0).packageName);

        // Neither look-up falls back to a default for a package the Robolectric package manager
        // does not know; each throws instead.
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> helper.getPackageInfo2("no.such.package", 0));
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> helper.getApplicationInfo2("no.such.package", 0));
    }
}
