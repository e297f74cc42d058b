// A plain stand-in for the Crashlytics core, not the real library: a(String) logs the message with
// android.util.Log.
package c.c.a.e;

import android.util.Log;

public class b0 {

    public b0(float delay, Object listener, boolean disabled) {
    }

    public void a(String message) {
        Log.i("CrashReport", message);
    }
}
