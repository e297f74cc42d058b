// A plain stand-in for the crash-reporting framework's Kit base class, not the real library.
package e.a.a.a;

import android.content.Context;

public abstract class k {

    /** Called once the framework has been started with this kit. */
    public void onStart(Context context) {
    }
}
