// A plain stand-in for the Play Billing library (not the real one): holds the purchases listener and
// the receiver for purchase-update broadcasts. No store runs here, so no such broadcast comes.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class a_2 {

    public final Context a;
    public final b_2 b;
    private final p listener;

    public a_2(Context context, p listener) {
        this.a = context;
        this.listener = listener;
        this.b = new b_2();
    }

    /** The purchases listener. */
    public p a() {
        return listener;
    }

    public class b_2 extends BroadcastReceiver {

        /** True once registered. */
        public boolean b;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a store sends these, and none runs here: a stray one buys nothing.
        }
    }
}
