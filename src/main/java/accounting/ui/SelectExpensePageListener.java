package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectExpensePageListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectExpensePageListener(MainActivity activity) {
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
