/*
 * On each click, passes the held activity and its firstToggleButton field, read at click time, to
 * MainActivity.toggleOption. The clicked view is ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ToggleExpenseSideListener implements View.OnClickListener {
    public final MainActivity activity;
    public ToggleExpenseSideListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.toggleOption(activity, activity.firstToggleButton);
    }
}
