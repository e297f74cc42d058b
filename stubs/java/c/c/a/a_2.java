// A plain stand-in for the Crashlytics kit, not the real library, under the short names the app
// calls it by: a(Throwable) logs the exception, k() checks the kit was started, l() returns it and
// its core (h) logs messages. Everything goes to android.util.Log; nothing is sent anywhere.
package c.c.a;

import android.content.Context;
import android.util.Log;

import c.c.a.e.b0;

public class a_2 extends e.a.a.a.k {

    static final String TAG = "CrashReport";

    private static a_2 instance;

    public final b0 h;

    public a_2(c.c.a.c.b_2 answers, c.c.a.d.a_2 beta, b0 core) {
        h = core;
    }

    @Override
    public void onStart(Context context) {
        instance = this;
    }

    public static void a(Throwable throwable) {
        Log.w(TAG, "Logged exception", throwable);
    }

    public static void k() {
        if (instance == null) {
            throw new IllegalStateException("Crash reporting has not been started with this kit");
        }
    }

    public static a_2 l() {
        return instance;
    }
}
