// A plain stand-in for the Play Billing library (not the real one): tells the product listener that
// the query timed out.
package c.a.a.a;

public class e_2 implements Runnable {

    private final r listener;

    public e_2(f_2 client, r listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(n.l, null);
    }
}
