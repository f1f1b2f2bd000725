/*
 * Walks the purchase history returned by the billing callback and turns ads off when a record
 * covers the remove-ads product or the test product. For each record it logs the product IDs read
 * from its JSON and builds a Purchase. When that Purchase's a() returns 1, it takes the ID list
 * from b() and starts acknowledgement if the acknowledged flag is false. Ad removal runs through
 * runOnUiThread and saves remove_ads to preferences.
 */
package accounting.ui;

import android.util.Log;

import billing.BillingResponse;
import billing.PurchaseHistoryCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import frost33.project.accountingbooks.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PurchaseHistoryListener implements PurchaseHistoryCallback {
    public final MainActivity activity;
    public PurchaseHistoryListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onPurchaseHistoryResponse(BillingResponse result, List<PurchaseHistoryRecord> list) {

        // Any non-zero code or a null list skips the whole history, so no state changes.
        if( result.responseCode==0 && list != null ){

            //已購買的商品ID
            ArrayList<String> purchasedSkus = null;

            //沒有購買紀錄
            if( list.size()==0 ){
                Log.i("my_Billing" , "無任何購買紀錄");
            }
            //有購買紀錄
            else{
                Log.i("my_Billing" , "有購買紀錄");
            }

            // purchasedSkus is declared before this loop, so an ID list set by one record is still
            // seen by the checks of later records.
            for( PurchaseHistoryRecord temp_record :  list ){
                //購買訊息
                Log.i( "my_Billing" , String.valueOf(temp_record.b) );

                //抓取資料
                ArrayList<String> skuList = new ArrayList<> ();
                //"一項" or "多項" / "商品ID"
                if (temp_record.c.has("productIds")) {
                    // Handles both JSON forms, an array under productIds or a single productId
                    // string; the list built here is only logged.
                    JSONArray productIds = temp_record.c.optJSONArray("productIds");
                    if (productIds != null) {
                        for (int i = 0; i < productIds.length(); i++) {
                            skuList.add(productIds.optString(i));
                        }
                    }
                } else if (temp_record.c.has("productId")) {
                    skuList.add(temp_record.c.optString("productId"));
                }
                //商品ID
                Log.i( "my_Billing" , String.valueOf(skuList) );

                try {
                    // The constructor can throw JSONException; it is caught below, so one bad
                    // record does not stop the loop.
                    Purchase purchase = new Purchase(temp_record.a, temp_record.b);
                    if (purchase.a() == 1) {

                        //已經購買過 or 正在購買
                        purchasedSkus = purchase.b();
                        //尚未確認購買時 , 啟動購買確認模塊
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            // optBoolean defaults to true, so a record with no acknowledged key is
                            // not sent for acknowledgement.
                            MainActivity.acknowledgePurchase(activity , purchase);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                //尚在購賣狀態, 或者已經購買過
                if (purchasedSkus != null && purchasedSkus.contains(activity.removeAdsProductId)) {

                    Log.i("my_Billing" , "已經購買過( 免除廣告 )，或是正在購買");
                    // 使用 runOnUiThread 方法在 UI 線程中執行函式
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 將免除廣告設為 true
                            activity.removeAds = true;
                            // commit writes the preference synchronously, so the flag is stored
                            // before the ad view is removed.
                            activity.preferences.edit().putBoolean( "remove_ads" , activity.removeAds ).commit();

                            //移除播放廣告
                            activity.rootLayout.removeView(activity.adView);
                            //不顯示廣告
                            activity.showAds=false;
                            // Runs after adView is removed and showAds is cleared, so the layout
                            // is rebuilt from the new state.
                            activity.updateAdLayout();
                        }
                    });

                }
                //測試購買
                else if (purchasedSkus != null && purchasedSkus.contains("android.test.purchased")) {
                    // Same ad-removal steps as above, triggered by the Play Billing static test
                    // product ID.
                    Log.i("my_Billing" , "已經購買過( 測試購買 )，或是正在購買");
                    // 使用 runOnUiThread 方法在 UI 線程中執行函式
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 將免除廣告設為 true
                            activity.removeAds = true;
                            activity.preferences.edit().putBoolean( "remove_ads" , activity.removeAds ).commit();

                            //移除播放廣告
                            activity.rootLayout.removeView(activity.adView);
                            //不顯示廣告
                            activity.showAds=false;
                            activity.updateAdLayout();
                        }
                    });
                }

            }
        }
    }
}
