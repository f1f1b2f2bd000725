package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectSecondOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public SelectSecondOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.baseMoneyOption at click time, so a later reassignment of that field takes
        // effect.
        MainActivity.selectOption(activity, activity.baseMoneyOption);
    }
}
