// A plain stand-in for the Play-services TaskExecutors, not the real library: `a` runs work on the
// main thread.
package c.e.b.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {

    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private i_2() {
    }
}
