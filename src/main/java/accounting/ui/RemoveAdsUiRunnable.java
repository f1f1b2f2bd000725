/*
 * Turns ads off on the UI thread for a confirmed purchase: it sets and saves remove_ads, removes
 * adView from rootLayout, clears showAds and refreshes the ad layout.
 */
package accounting.ui;

public class RemoveAdsUiRunnable implements Runnable {
    public final PurchaseAckListener listener;
    public RemoveAdsUiRunnable(PurchaseAckListener listener) { this.listener = listener; }

    @Override
    public void run() {
        //將免除廣告設為 true
        listener.activity.removeAds = true;
        listener.activity.preferences.edit().putBoolean("remove_ads" , listener.activity.removeAds).commit();
        //移除播放廣告
        listener.activity.rootLayout.removeView(listener.activity.adView);
        //不顯示廣告
        listener.activity.showAds=false;
        listener.activity.updateAdLayout();
    }
}
