/*
 * On each click, passes the held activity and its firstPickImage field, read at click time, to
 * MainActivity.selectItem. The clicked view is unused.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class PickFirstImageListener implements View.OnClickListener {
    public final MainActivity activity;
    public PickFirstImageListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.selectItem(activity, activity.firstPickImage);
    }
}
