// Part of the billing stand-in (no registry serves the billing library).
package billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface PurchaseHistoryCallback {
    void onPurchaseHistoryResponse(BillingResponse result, List<PurchaseHistoryRecord> list);
}
