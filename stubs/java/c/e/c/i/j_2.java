// A plain stand-in for a Firebase Remote Config internal, not the real library: `a` turns a finished
// fetch into an empty completed task.
package c.e.c.i;

import c.e.b.a.k.d0;
import c.e.b.a.k.f_2;

public final class j_2 {

    public static final f_2<Object, Object> a = result -> d0.forResult(null);

    private j_2() {
    }
}
