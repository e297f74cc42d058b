// A plain stand-in for the Play Billing library (not the real one): the purchases query. It reports
// only what a test recorded with f_2.recordPurchase; otherwise nothing is owned.
package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class j_2 implements Callable<o.a_2> {

    private final String skuType;

    public j_2(f_2 client, String skuType) {
        this.skuType = skuType;
    }

    @Override
    public o.a_2 call() {
        return new o.a_2(n.j, "inapp".equals(skuType) ? f_2.recordedPurchases() : new ArrayList<>());
    }
}
