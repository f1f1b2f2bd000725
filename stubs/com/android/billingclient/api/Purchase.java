// Stand-in for the billing library's Purchase (no registry serves that library): it parses the
// purchase JSON that the billing stand-in hands out. Written from this project's callers only.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** The parsed purchase JSON. */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The purchase state: 1 once paid. */
    public int a() {
        return c.optInt("purchaseState", 0);
    }

    /** The product ids the purchase covers. */
    public ArrayList<String> b() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }
}
