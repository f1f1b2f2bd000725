/*
 * Click listener that, on every click, sends the fixed digit key 1 to the held MainActivity's
 * pressKey, whatever view was clicked.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class Key1ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public Key1ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the string "1", not a number, to activity.pressKey.
        activity.pressKey("1");
    }
}
