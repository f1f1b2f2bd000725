package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Passes passwordOption to the shared toggleOption. The clicked view is not used.
 */
public class ToggleFourthOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleFourthOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleOption(this.activity.passwordOption);
    }
}
