package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectCategoryListTabListener implements View.OnClickListener {

    public final MainActivity activity;

    public SelectCategoryListTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click switches to categoryListTab. The clicked view is ignored.
        MainActivity.selectTab(activity, activity.categoryListTab);
    }
}
