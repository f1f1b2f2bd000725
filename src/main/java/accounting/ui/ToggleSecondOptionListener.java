package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Passes baseMoneyOption to the shared toggleOption. The clicked view is not used.
 */
public class ToggleSecondOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleSecondOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleOption(this.activity.baseMoneyOption);
    }
}
