/*
 * Prints each failure given to onFailure, then passes it on to a_2.a; INSTANCE is the only
 * instance.
 */
package app.data;

import c.c.a.a_2;

public final class CrashLogger implements c.e.b.a.k.d_2 {
    public static final CrashLogger INSTANCE = new CrashLogger();

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        a_2.a(e);
    }

    private CrashLogger() {}
}
