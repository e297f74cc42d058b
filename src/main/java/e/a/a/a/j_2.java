/*
 * Wraps a generic object p in a task with three steps. It first calls p.j(), then calls p.b() in
 * the background, and reports HIGH from a(). Each step is timed by a w trace whose name is built
 * from p.c() and the step name, under "KitInitialization". If p.j() returns false or throws any
 * exception other than UnmetDependencyException, b(true) is called, and the background step then
 * returns null instead of calling p.b().
 */
package e.a.a.a;

import e.a.a.a.o.b.w;
import e.a.a.a.o.c.g_2;

import io.fabric.sdk.android.services.concurrency.UnmetDependencyException;

public class j_2<Result> extends g_2<Void, Void, Result> {

    public final k<Result> p;

    public j_2(k<Result> p) {
        this.p = p;
    }

    // Runs the kit's pre-execution step and cancels the task unless it succeeds.
    @Override
    public void e() {
        super.e();
        final w trace = a("onPreExecute");
        boolean initializationSuccess = false;
        try {
            initializationSuccess = p.j();
        } catch (UnmetDependencyException e) {
            // This exception is rethrown so it propagates instead of being logged. The finally
            // block still ends the trace and calls b(true).
            throw e;
        } catch (Exception e) {
            f_2.a().b("Fabric", "Failure onPreExecute()", e);
        } finally {
            trace.b();
            if (!initializationSuccess) {
                b(true);
            }
        }
    }

    // Initializes the kit in the background unless the task was cancelled.
    @Override
    public Result a(Void... params) {
        final w trace = a("doInBackground");
        Result result = null;
        // When d() is true the background step skips p.b() and returns null.
        if (!d()) {
            result = p.b();
        }
        trace.b();
        return result;
    }

    @Override
    public e.a.a.a.o.c.f_2 a() {
        return e.a.a.a.o.c.f_2.HIGH;
    }

    public final w a(String label) {
        // If p.c() returns "X", the doInBackground trace is named "X.doInBackground".
        final w trace = new w(p.c() + "." + label, "KitInitialization");
        trace.a();
        return trace;
    }
}
