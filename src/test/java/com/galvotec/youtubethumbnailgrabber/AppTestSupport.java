package com.galvotec.youtubethumbnailgrabber;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import app.billing.BillingHelper;
import app.data.DataRepository;
import app.settings.NightModePrefs;
import app.settings.SearchLimiter;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/**
 * Base of the app's tests: starts the stand-in server and resets the app's statics, which live on
 * between tests of one Robolectric sandbox while each test gets a new App.
 */
public abstract class AppTestSupport {

    @Before
    public void resetApp() {
        StandInServer.start();
        StandInServer.reset();
        DataRepository.instance = new DataRepository();
        NightModePrefs.instance = null;
        BillingHelper.instance = null;
        c.a.a.a.f_2.recordPurchase(null, 0);
        SearchLimiter.prefs.edit().clear().commit();
        // Downloads under the external storage root, as on a device (the host keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void dropPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // FileProvider keeps each authority's roots, which lie in this test's own files dirs.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
