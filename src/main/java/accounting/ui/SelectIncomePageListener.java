package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectIncomePageListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectIncomePageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click switches to incomeFrame. The clicked view is ignored.
        MainActivity.selectPage(activity, activity.incomeFrame);
    }
}
