// A plain stand-in for the Play Billing library (not the real one): a buy-intent request with extra
// params. The stand-in store answers that nothing can be bought.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class g_2 implements Callable<Bundle> {

    public g_2(f_2 client, int apiVersion, String sku, String skuType, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return f_2.noPurchase();
    }
}
