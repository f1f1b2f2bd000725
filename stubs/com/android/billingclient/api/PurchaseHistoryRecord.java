// Stand-in for the billing library's PurchaseHistoryRecord (no registry serves that library):
// one entry of the purchase history that the billing stand-in returns.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    /** The purchase JSON. */
    public final String a;
    /** Its signature. */
    public final String b;
    /** The parsed purchase JSON. */
    public final JSONObject c;

    public PurchaseHistoryRecord(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }
}
