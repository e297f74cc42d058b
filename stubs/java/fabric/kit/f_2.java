// A plain stand-in for the crash-reporting framework's entry point (Fabric), not the real library,
// under the name the app imports it by. Starting it hands the context to each kit.
package fabric.kit;

import android.content.Context;

import e.a.a.a.k;

public final class f_2 {

    private f_2() {
    }

    public static void a(Context context, k[] kits) {
        for (k kit : kits) {
            kit.onStart(context);
        }
    }
}
