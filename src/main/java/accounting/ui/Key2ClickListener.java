/*
 * Click listener that, on every click, sends the fixed digit key 2 to the held MainActivity's
 * pressKey, whatever view was clicked.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class Key2ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public Key2ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the string "2", not a number, to activity.pressKey.
        activity.pressKey("2");
    }
}
