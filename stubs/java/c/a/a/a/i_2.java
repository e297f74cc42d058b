// A plain stand-in for the Play Billing library (not the real one): a plain buy-intent request. The
// stand-in store answers that nothing can be bought.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i_2 implements Callable<Bundle> {

    public i_2(f_2 client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return f_2.noPurchase();
    }
}
