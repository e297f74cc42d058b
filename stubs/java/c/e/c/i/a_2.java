// A plain stand-in for Firebase Remote Config, not the real library, under the short names the app
// calls it by. It serves the defaults it is given (f.zzb), read through h.getLong; a fetch (g.zza)
// completes at once with nothing new, so activation changes nothing. No network.
package c.e.c.i;

import android.app.ActivityThread;
import android.content.Context;

import c.e.b.a.k.d0;
import c.e.b.a.k.g_2;

import com.google.android.gms.internal.firebase_remote_config.zzep;

import java.util.concurrent.Executor;

public class a_2 {

    private static a_2 instance;

    public final Context a;
    public final Executor c_4 = c.e.b.a.k.i_2.a;
    /** The defaults. No fetch brings other values, so the values read (h) are the defaults too. */
    public final Store f = new Store();
    public final Fetcher g = new Fetcher();
    public final Store h = f;
    public final Metadata i = new Metadata();
    public boolean lastFetchSucceeded;

    private a_2(Context context) {
        a = context;
    }

    /** The instance for the running application. */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** Records the outcome of a finished fetch. */
    public void a(g_2<?> task) {
        lastFetchSucceeded = true;
    }

    g_2<Boolean> activate() {
        return d0.forResult(false);
    }

    public static final class Store {

        private zzep values;

        public void zzb(zzep container) {
            values = container;
        }

        /** The value under key as a long, or 0 when there is none. */
        public long getLong(String key) {
            String value = values == null ? null : values.getString(key);
            if (value == null) return 0L;
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }

    public static final class Fetcher {

        /** Fetches new values: there are none, so the task completes at once. */
        public g_2<Object> zza(boolean developerMode) {
            return d0.forResult(null);
        }
    }

    public static final class Metadata {

        private boolean developerMode;
        private long minimumFetchInterval;
        private long fetchTimeout;

        public Info getInfo() {
            return new Info(new Settings(developerMode));
        }

        public boolean isDeveloperModeEnabled() {
            return developerMode;
        }

        public void zzb(boolean developerMode) {
            this.developerMode = developerMode;
        }

        public void zzc(long minimumFetchInterval) {
            this.minimumFetchInterval = minimumFetchInterval;
        }

        public void zzd(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }
    }

    public static final class Info {

        private final Settings settings;

        Info(Settings settings) {
            this.settings = settings;
        }

        public Settings getConfigSettings() {
            return settings;
        }
    }

    public static final class Settings {

        /** Whether developer mode is on. */
        public final boolean a;

        Settings(boolean developerMode) {
            a = developerMode;
        }
    }
}
