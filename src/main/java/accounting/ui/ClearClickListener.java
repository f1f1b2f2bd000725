/*
 * Click handler that sends the "clear" key to the activity's pressKey, the same entry point the
 * digit keys use.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ClearClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ClearClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.pressKey("clear");
    }
}
