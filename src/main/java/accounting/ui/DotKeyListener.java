/*
 * Forwards a tap on the decimal-point key to the activity's pressKey as "."; the tapped view is
 * ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class DotKeyListener implements View.OnClickListener {
    public final MainActivity activity;

    public DotKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pressKey(".");
    }
}
