/*
 * On any click, switches the activity to its first tab through MainActivity.selectTab. The clicked
 * view is not used.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectExpenseTabListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectExpenseTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.selectTab(activity, activity.firstTab);
    }
}
