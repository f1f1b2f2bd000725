/*
 * Forwards every click to MainActivity.setMenuState with the activity it was built with and the
 * string "open"; the clicked view is not read.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class OpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.setMenuState(activity, "open");
    }
}
