/*
 * Handles a purchase-acknowledge result. Code 0 is taken as success and hands ad removal to
 * RemoveAdsUiRunnable on the UI thread; any other code is only logged.
 */
package accounting.ui;

import android.util.Log;

import billing.AcknowledgeCallback;
import billing.BillingResponse;

import frost33.project.accountingbooks.MainActivity;

public class PurchaseAckListener implements AcknowledgeCallback {
    public final MainActivity activity;
    public PurchaseAckListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onAcknowledgeResponse(BillingResponse result) {
        if (result.responseCode == 0) { //購買確認完成

            Log.i("my_Billing" , "驗證購買完成2");

            //在 UI 線程執行
            activity.runOnUiThread(new RemoveAdsUiRunnable(this));

        } else{//FAIL
            // Failure changes no state, so ads stay as they were.
            Log.i("my_Billing", "Acknowledge purchase failed," +
                    "code=" + result.responseCode +
                    ",\nerrorMsg=" + result.debugMessage);
        }
    }
}
