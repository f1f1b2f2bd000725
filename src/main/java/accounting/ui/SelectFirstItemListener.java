package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectFirstItemListener implements View.OnClickListener {
    public final MainActivity activity;

    public SelectFirstItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.firstPickImage at click time, so a later reassignment of that field takes
        // effect.
        MainActivity.selectItem(activity, activity.firstPickImage);
    }
}
