/*
 * Keypad click handler that sends the digit "9" to the activity's pressKey; it holds no state
 * besides the activity.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class Key9ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public Key9ClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pressKey("9");
    }
}
