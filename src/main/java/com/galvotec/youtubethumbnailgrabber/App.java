/*
 * Sets up process-wide state once, when the application process starts. It keeps weak references
 * to the application context and to whichever activity last resumed, so static callers can reach
 * them without holding them alive. It then starts the mobile ads library, with a fixed fallback id
 * if the resource is missing. After that it registers the f_2 kit, applies the stored night mode,
 * starts billing and Picasso, and installs a no-op RxJava error handler.
 */
package com.galvotec.youtubethumbnailgrabber;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import c.c.a.a_2;
import c.c.a.c.b_2;
import c.c.a.e.b0;
import com.squareup.picasso.Picasso;
import io.reactivex.plugins.RxJavaPlugins;

import app.data.RemoteConfig;
import app.settings.NightModePrefs;
import com.grabber.app.util.ActivityTracker;
import app.billing.BillingHelper;

import com.google.android.gms.internal.ads.zzwv;

import fabric.kit.f_2;

import java.lang.ref.WeakReference;

public class App extends Application {
    /**
     * Stays null until the first activity resumes, so getCurrentActivity must not be called before
     * then.
     */
    public static WeakReference<Activity> currentActivity;
    public static WeakReference<Context> appContext;

    /**
     * Returns null once the last resumed activity has been garbage collected.
     */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static Context getAppContext() {
        return appContext.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = new WeakReference<>(getApplicationContext());
        RemoteConfig.instance = new RemoteConfig();

        // A missing app_id resource is handed to a_2.a, and startup then continues with the fixed
        // fallback id instead of failing.
        try {
            String adId = getString(R.string.app_id);
            zzwv.zzpd().zza(this, adId, null, null);
        } catch (Resources.NotFoundException nfe) {
            a_2.a(nfe);
            zzwv.zzpd().zza(this, "ca-app-pub-0000000000000000~0000000000", null, null);
        }

        b0 core = new b0(1.0f, null, false);
        f_2.a(
                this,
                new e.a.a.a.k[] {
                        new a_2(
                                new b_2(),
                                new c.c.a.d.a_2(),
                                core
                        )
                }
        );

        // apply the stored night mode only when it is a known value
        int currentNightMode = NightModePrefs.getInstance().getNightMode();
        // Any other stored value leaves the night mode unchanged.
        if (currentNightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ||
                currentNightMode == AppCompatDelegate.MODE_NIGHT_AUTO_TIME ||
                currentNightMode == AppCompatDelegate.MODE_NIGHT_NO ||
                currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(currentNightMode);
        }

        // The returned instance is discarded; the call is made only for what getInstance does on
        // first use.
        BillingHelper.getInstance();

        Context context = getApplicationContext();
        // Picasso allows the singleton to be set only once per process and throws
        // IllegalStateException on a second call.
        Picasso.setSingletonInstance(new Picasso.Builder(context).build());

        // Only onActivityResumed is overridden, so the reference is replaced on every resume and
        // is never cleared on pause or destroy.
        registerActivityLifecycleCallbacks(new ActivityTracker() {
            @Override
            public void onActivityResumed(Activity activity) {
                // remember the activity that is in the foreground
                App.currentActivity = new WeakReference<>(activity);
            }
        });

        // With a handler installed, undeliverable RxJava errors are swallowed instead of going to
        // the thread's uncaught-exception handler, which would end the process.
        RxJavaPlugins.setErrorHandler(ignored -> {});
    }
}
