// A plain stand-in for the Play-services Task implementation, not the real library. A task is
// completed once with a result or an exception; listeners added before or after that run on their
// executor once it is complete. a(Executor, d_2) adds a failure listener.
package c.e.b.a.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class d0<T> extends g_2<T> {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> d0<T> forResult(T result) {
        d0<T> task = new d0<>();
        task.setResult(result);
        return task;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    /**
     * A null exception is accepted and marks the task a success with a null result; Play services
     * rejects a null exception here.
     */
    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (pending) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) r.run();
    }

    private void whenComplete(Runnable r) {
        synchronized (pending) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    @Override
    public g_2<T> a(Executor executor, c_2<T> listener) {
        whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
        return this;
    }

    @Override
    public <R> g_2<R> a(Executor executor, f_2<T, R> continuation) {
        d0<R> next = new d0<>();
        whenComplete(() -> executor.execute(() -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                // A continuation that returns any task other than a d0 makes next fail with a
                // ClassCastException, whereas Play services chains any Task.
                d0<R> produced = (d0<R>) continuation.then(result);
                produced.whenComplete(() -> next.finish(produced.result, produced.exception));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    public g_2<T> a(Executor executor, d_2 listener) {
        whenComplete(() -> executor.execute(() -> {
            if (exception != null) listener.onFailure(exception);
        }));
        return this;
    }
}
