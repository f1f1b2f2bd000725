/*
 * On each click, passes the held activity and its showKeyboardButton field, read at click time, to
 * MainActivity.selectItem. The clicked view is unused.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class PickKeyboardButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public PickKeyboardButtonListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.selectItem(activity, activity.showKeyboardButton);
    }
}
