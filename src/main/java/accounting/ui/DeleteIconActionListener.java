/*
 * On each click, forwards the held activity and its deleteIcon field, read at click time, to
 * MainActivity.performAction. The clicked view is ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class DeleteIconActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public DeleteIconActionListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.performAction(activity, activity.deleteIcon);
    }
}
