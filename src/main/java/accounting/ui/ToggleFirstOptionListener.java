package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Passes categoriesOption to the shared toggleOption. The clicked view is not used.
 */
public class ToggleFirstOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleFirstOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleOption(this.activity.categoriesOption);
    }
}
