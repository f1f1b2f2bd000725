package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class YOneClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public YOneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click switches to expenseFrame. The clicked view is ignored.
     */
    @Override
    public void onClick(View v) {
        MainActivity.selectPage(activity, activity.expenseFrame);
    }
}
