// A plain stand-in for the Play Billing library (not the real one): a product's details, under the
// short member names the app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    /** The details as JSON ("productId", "type", "title", "description", "price"). */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The SKU. */
    public String a() {
        return b.optString("productId");
    }

    /** The details token; empty when there is none. */
    public String b() {
        return b.optString("skuDetailsToken");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
