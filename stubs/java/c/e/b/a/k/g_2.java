// A plain stand-in for the Play-services Task, not the real library, under the short names the app
// calls it by: a(Executor, c_2) adds a completion listener, a(Executor, f_2) chains a task on success.
package c.e.b.a.k;

import java.util.concurrent.Executor;

public abstract class g_2<T> {

    public abstract g_2<T> a(Executor executor, c_2<T> listener);

    public abstract <R> g_2<R> a(Executor executor, f_2<T, R> continuation);
}
