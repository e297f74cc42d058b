/*
 * Sets up the remote config object at construction: it applies the fetch settings, loads defaults
 * from R.xml.config, starts a fetch and chains listeners onto it, with CrashLogger taking
 * failures. getLongValue then reads values by key from the same firebaseConfig.
 */
package app.data;

import c.e.b.a.k.d0;
import c.e.c.i.a_2;

import com.google.android.gms.internal.firebase_remote_config.zzep;
import com.google.android.gms.internal.firebase_remote_config.zzeq;
import com.google.android.gms.internal.firebase_remote_config.zzew;
import com.galvotec.youtubethumbnailgrabber.R;

import java.util.Map;

import org.json.JSONException;

public class RemoteConfig {

    public a_2 firebaseConfig = a_2.a();
    public long cacheTimeout = 3600L;
    public static RemoteConfig instance;

    public static RemoteConfig getInstance() {
        return instance;
    }

    public RemoteConfig() {
        long fetchTimeout = zzeq.zzkv;
        // When this settings flag is true, the 3600 default is replaced by 0 before the value
        // reaches zzc.
        if (firebaseConfig.i.getInfo().getConfigSettings().a) {
            cacheTimeout = 0L;
        }
        long cacheTime = cacheTimeout;
        if (cacheTime < 0L) {
            throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(cacheTime)}));
        }
        a_2 config = firebaseConfig;
        config.i.zzb(false);
        config.i.zzc(cacheTime);
        config.i.zzd(fetchTimeout);

        // Load the default values from the bundled XML resource
        Map<String, String> map = zzew.zza(config.a, R.xml.config);
        // A JSONException while building the defaults is swallowed, so construction goes on
        // without calling zzb.
        try {
            zzep defaults = zzep.zzct().zzd(map).zzcw();
            config.f.zzb(defaults);
        } catch (JSONException e) {
        }

        c.e.b.a.k.g_2 fetch = config.g.zza(config.i.isDeveloperModeEnabled());
        // Each completed fetch task is also passed to config.a.
        fetch.a(config.c_4, (c.e.b.a.k.c_2<Object>) task -> {
            config.a(task);
        });
        c.e.b.a.k.f_2 continuation = c.e.c.i.j_2.a;
        c.e.b.a.k.g_2 activation = ((d0) fetch).a(c.e.b.a.k.i_2.a, continuation).a(config.c_4, new c.e.c.i.g_2(config));
        // CrashLogger is attached last, on the activation task, so a failure at the end of the
        // chain is printed and forwarded.
        CrashLogger failureListener = CrashLogger.INSTANCE;
        ((d0) activation).a(c.e.b.a.k.i_2.a, failureListener);
    }

    public long getLongValue(String key) {
        return firebaseConfig.h.getLong(key);
    }
}
