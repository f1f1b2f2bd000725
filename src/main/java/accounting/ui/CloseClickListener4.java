/*
 * Click handler that forwards a "close" action to the static MainActivity.handleAction, passing
 * this listener's activity.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class CloseClickListener4 implements View.OnClickListener {
    public final MainActivity activity;
    public CloseClickListener4(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.handleAction(activity, "close");
    }
}
