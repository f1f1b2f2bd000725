package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class YTwoActionClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public YTwoActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click switches to categoryListTab, despite the class name. The clicked view is ignored.
        MainActivity.selectTab(activity, activity.categoryListTab);
    }
}
