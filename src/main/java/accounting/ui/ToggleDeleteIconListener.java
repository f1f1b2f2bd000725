/*
 * On each click, passes the held activity and its deleteIcon field, read at click time, to
 * MainActivity.toggleOption. The clicked view is ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ToggleDeleteIconListener implements View.OnClickListener {
    public final MainActivity activity;
    public ToggleDeleteIconListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.toggleOption(activity, activity.deleteIcon);
    }
}
