/*
 * Sends "0" to the activity's pressKey on every tap; the tapped view is ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ZeroKeyListener implements View.OnClickListener {
    public final MainActivity activity;

    public ZeroKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pressKey("0");
    }
}
