// A plain stand-in for the Play Billing library (not the real one): the parameters of a purchase flow.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class l {

    /** The product to buy. */
    public SkuDetails a;
    /** The SKU this purchase replaces, if any. */
    public String b;
    /** Account id. */
    public String c;
    /** VR purchase flow. */
    public boolean d;
    /** Proration mode. */
    public int e;
    /** Developer id. */
    public String f;

    public String a() {
        return c;
    }

    public String b() {
        return f;
    }

    public int c() {
        return e;
    }

    public boolean d() {
        return d;
    }
}
