// Stand-in for the store's billing service, which can't be had here. It answers unpaid: the
// purchase history is empty unless a test adds a purchase with addPurchase. Acknowledging marks a
// held purchase acknowledged; an unknown token is refused.
package billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    private static final List<JSONObject> purchases = new ArrayList<>();

    /** For tests only: the store now holds this purchase. */
    public static synchronized void addPurchase(String json) throws JSONException {
        purchases.add(new JSONObject(json));
    }

    /** For tests only: forgets every purchase. */
    public static synchronized void reset() {
        purchases.clear();
    }

    public void queryPurchaseHistory(PurchaseHistoryCallback callback) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (JSONObject purchase : purchases) {
                try {
                    records.add(new PurchaseHistoryRecord(purchase.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        callback.onPurchaseHistoryResponse(new BillingResponse(BillingResponse.OK, ""), records);
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgeCallback callback) {
        synchronized (BillingClient.class) {
            for (JSONObject purchase : purchases) {
                if (purchaseToken.equals(purchase.optString("purchaseToken"))) {
                    try {
                        purchase.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    callback.onAcknowledgeResponse(new BillingResponse(BillingResponse.OK, ""));
                    return;
                }
            }
        }
        callback.onAcknowledgeResponse(new BillingResponse(BillingResponse.ITEM_NOT_OWNED, "unknown purchase"));
    }
}
