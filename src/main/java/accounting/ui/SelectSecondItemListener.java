package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectSecondItemListener implements View.OnClickListener {
    public final MainActivity activity;

    public SelectSecondItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.secondPickImage at click time, so a later reassignment of that field takes
        // effect.
        MainActivity.selectItem(activity, activity.secondPickImage);
    }
}
