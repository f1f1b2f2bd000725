package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Passes adsOption to the shared toggleOption. The clicked view is not used.
 */
public class ToggleFifthOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleFifthOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleOption(this.activity.adsOption);
    }
}
