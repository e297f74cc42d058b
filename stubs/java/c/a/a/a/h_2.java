// A plain stand-in for the Play Billing library (not the real one): a buy-intent request that replaces
// an old SKU. The stand-in store answers that nothing can be bought.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class h_2 implements Callable<Bundle> {

    public h_2(f_2 client, l params, String sku) {
    }

    @Override
    public Bundle call() {
        return f_2.noPurchase();
    }
}
