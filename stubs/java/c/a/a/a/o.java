// A plain stand-in for the Play Billing library (not the real one): a purchase (its JSON) and the
// answer of a purchases query.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class o {

    /** The purchase as JSON text. */
    public final String a;
    /** The purchase as JSON ("productId", "purchaseState", "purchaseToken"). */
    public final JSONObject c_4;

    public o(String json) throws JSONException {
        this.a = json;
        this.c_4 = new JSONObject(json);
    }

    public static class a_2 {

        /** The purchases; null when the query failed. */
        public final List<o> a;
        public final m b;

        public a_2(m result, List<o> purchases) {
            this.b = result;
            this.a = purchases;
        }
    }
}
