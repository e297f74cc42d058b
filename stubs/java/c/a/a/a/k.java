// A plain stand-in for the Play Billing library (not the real one): the listener told when setup ends.
package c.a.a.a;

public interface k {

    /** Setup finished with this result. */
    void a(m result);

    /** The connection to the billing service was lost. */
    void a();
}
