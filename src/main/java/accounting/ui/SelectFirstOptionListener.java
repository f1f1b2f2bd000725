package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class SelectFirstOptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public SelectFirstOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.categoriesOption at click time, so a later reassignment of that field takes
        // effect.
        MainActivity.selectOption(activity, activity.categoriesOption);
    }
}
