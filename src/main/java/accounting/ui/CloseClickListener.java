/*
 * Forwards any click to the activity as the "close" action, regardless of which view was clicked.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class CloseClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleAction("close");
    }
}
