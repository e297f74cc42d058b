// A plain stand-in for the Play-services SuccessContinuation, not the real library: turns a task's
// result into the next task.
package c.e.b.a.k;

public interface f_2<T, R> {

    g_2<R> then(T result) throws Exception;
}
