// A plain stand-in for a Firebase Remote Config internal, not the real library: the continuation that
// activates the fetched values of the config it was made for.
package c.e.c.i;

import c.e.b.a.k.f_2;

public final class g_2 implements f_2<Object, Boolean> {

    private final a_2 config;

    public g_2(a_2 config) {
        this.config = config;
    }

    @Override
    public c.e.b.a.k.g_2<Boolean> then(Object result) {
        return config.activate();
    }
}
