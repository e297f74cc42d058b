// A plain stand-in for the Play Billing library (not the real one): the product query. It answers the
// asked SKUs of the asked type from the small local product list below, on the main thread.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class d_2 implements Callable<Void> {

    /** The products this stand-in knows. */
    static final String[] PRODUCTS = {
            "{\"productId\":\"full_version\",\"type\":\"inapp\",\"title\":\"Full version\","
                    + "\"description\":\"No ads and unlimited searches.\",\"price\":\"$1.99\"}"
    };

    private final f_2 client;
    private final String skuType;
    private final List<String> skus;
    private final r listener;

    public d_2(f_2 client, String skuType, List<String> skus, r listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<SkuDetails> found = new ArrayList<>();
        for (String json : PRODUCTS) {
            SkuDetails details = new SkuDetails(json);
            if (skus.contains(details.a()) && skuType.equals(details.b.optString("type"))) {
                found.add(details);
            }
        }
        client.post(() -> listener.a(n.j, found));
        return null;
    }
}
