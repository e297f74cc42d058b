// A plain stand-in for the Play Billing library (not the real one): the listener given the product
// query's answer.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface r {

    void a(m result, List<SkuDetails> skuDetailsList);
}
