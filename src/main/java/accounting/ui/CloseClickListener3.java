/*
 * Forwards every click to MainActivity.setMenuState with the activity it was built with and the
 * string "close"; the clicked view is not read.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class CloseClickListener3 implements View.OnClickListener {
    public final MainActivity activity;

    public CloseClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.setMenuState(activity, "close");
    }
}
