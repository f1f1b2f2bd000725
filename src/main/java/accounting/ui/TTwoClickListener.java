package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class TTwoClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click switches to secondTab. The clicked view is ignored.
        MainActivity.selectTab(activity, activity.secondTab);
    }
}
