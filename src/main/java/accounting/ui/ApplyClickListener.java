/*
 * Click handler that passes the activity's currentSelection to applySelection, so whatever
 * selection is current at tap time gets applied.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ApplyClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ApplyClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.applySelection(activity.currentSelection);
    }
}
