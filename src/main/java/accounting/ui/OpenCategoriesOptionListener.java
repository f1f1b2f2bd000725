package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class OpenCategoriesOptionListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenCategoriesOptionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click opens categoriesOption. The clicked view is not used at all.
     */
    @Override
    public void onClick(View v) {
        MainActivity.selectOption(activity, activity.categoriesOption);
    }
}
