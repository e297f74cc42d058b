// A plain stand-in for the Play Billing library (not the real one): the billing client type, as
// BillingHelper holds it.
package c.a.a.a;

public abstract class b_2 {

    /** True once the client is connected and ready. */
    public abstract boolean a();
}
