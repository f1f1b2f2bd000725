/*
 * Robolectric tests of the settings page. They cover the language choice, setting and checking the
 * start-up password, and showing or removing the ad through the billing client. Password digits
 * are clicked on the panel's keys, and the stored code is read from `user_table`. Some tests start
 * a second activity to check what a new launch restores.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.frost33.moneybook.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Clears the purchases added to the billing client so that they do not carry over into later
     * tests.
     */
    @After
    public void forgetPurchases() {
        BillingClient.reset();
    }

    /**
     * Each digit is clicked by its text, with the main looper idled after each click.
     */
    private static void type(MainActivity activity, View panel, String digits) {
        for (char digit : digits.toCharArray()) {
            Screens.click(panel, String.valueOf(digit));
        }
    }

    /**
     * Reads the password from the first user row. It gives null when no code has been set.
     */
    private static String storedPassword() {
        Cursor cursor = MainActivity.database.rawQuery("SELECT password FROM user_table", null);
        cursor.moveToFirst();
        String password = cursor.getString(0);
        cursor.close();
        return password;
    }

    @Test
    public void aPickedLanguageIsAppliedAndKept() {
        MainActivity activity = Screens.start();
        activity.languageOption.performClick();
        Screens.idle();
        // The pick is saved as index 1, the check mark moves to it and the string resources
        // switch. A fresh start keeps the language.
        Screens.click(activity.languagePanel, "繁體中文");
        assertEquals(1, activity.preferences.getInt("Language_pick_number", 0));
        assertEquals(View.VISIBLE, activity.languageChecks.get(1).getVisibility());
        assertEquals(View.GONE, activity.languageChecks.get(0).getVisibility());
        assertEquals("支出", activity.getString(R.string.tab_expense));
        assertEquals("支出", Screens.start().getString(R.string.tab_expense));
    }

    @Test
    public void aCodeEnteredTwiceIsAskedForAtStartAndAWrongOneIsRefused() {
        MainActivity activity = Screens.start();
        activity.passwordOption.performClick();
        Screens.idle();
        type(activity, activity.passwordPanel, "12");
        // Only the last digit typed is shown; earlier ones appear as "*".
        assertEquals("*2", activity.valueTextA.getText() + "" + activity.valueTextB.getText());
        View digits = (View) activity.valueTextA.getParent();
        long now = SystemClock.uptimeMillis();
        // Holding a finger on the digits row reveals them all, and lifting it masks them again.
        digits.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("12", activity.valueTextA.getText() + "" + activity.valueTextB.getText());
        digits.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("*2", activity.valueTextA.getText() + "" + activity.valueTextB.getText());
        // The fourth digit completes the first entry and switches the panel to confirmation.
        // Typing the same four digits again stores the code and closes the panel.
        type(activity, activity.passwordPanel, "34");
        assertTrue(activity.secondEquationMode);
        type(activity, activity.passwordPanel, "1234");
        assertEquals("1234", storedPassword());
        assertEquals(View.GONE, activity.panelLayout.getVisibility());

        // A new start asks for the code. A wrong code shows the hint and keeps the lock, and the
        // right one removes it.
        MainActivity next = Screens.start();
        assertEquals(View.VISIBLE, next.lockLayout.getVisibility());
        type(next, next.lockLayout, "1235");
        assertEquals(next.getString(R.string.password_wrong), next.lockHint.getText().toString());
        assertEquals(View.VISIBLE, next.lockLayout.getVisibility());
        type(next, next.lockLayout, "1234");
        assertEquals(View.GONE, next.lockLayout.getVisibility());
    }

    @Test
    public void aMismatchedConfirmationStoresNothing() {
        MainActivity activity = Screens.start();
        activity.passwordOption.performClick();
        Screens.idle();
        // The first four digits (1234) are the entry and the next four (4321) the confirmation.
        // They differ, so nothing is stored, the panel returns to first-entry mode and a new start
        // shows no lock.
        type(activity, activity.passwordPanel, "12344321");
        assertNull(storedPassword());
        assertFalse(activity.secondEquationMode);
        assertEquals(activity.getString(R.string.password_mismatch), activity.passwordHint.getText().toString());
        assertEquals(View.GONE, Screens.start().lockLayout.getVisibility());
    }

    @Test
    public void withoutAPurchaseTheAdShows() {
        MainActivity activity = Screens.start();
        // The ad is attached to the root layout, and the main layout's bottom margin leaves room
        // for it.
        assertTrue(activity.showAds);
        assertEquals(activity.rootLayout, activity.adView.getParent());
        assertEquals(activity.adHeight, ((FrameLayout.LayoutParams) activity.mainLayout.getLayoutParams()).bottomMargin);
    }

    @Test
    public void anUnacknowledgedPurchaseIsAcknowledgedAndRemovesTheAd() throws Exception {
        // A purchase that is bought (state 1) but not yet acknowledged is in place before
        // start-up.
        BillingClient.addPurchase("{\"productId\":\"remove_ads\",\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        MainActivity activity = Screens.start();
        // Start-up detaches the ad, drops the margin to 0 and records the removal in preferences.
        // The purchase history then shows the purchase as acknowledged.
        assertNull(activity.adView.getParent());
        assertEquals(0, ((FrameLayout.LayoutParams) activity.mainLayout.getLayoutParams()).bottomMargin);
        assertTrue(activity.preferences.getBoolean("remove_ads", false));
        final List<PurchaseHistoryRecord> history = new ArrayList<>();
        activity.billingClient.queryPurchaseHistory((result, list) -> history.addAll(list));
        assertTrue(history.get(0).c.getBoolean("acknowledged"));
    }
}
