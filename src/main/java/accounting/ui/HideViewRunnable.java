/*
 * Runnable that sets the FrameLayout given at construction to GONE each time it runs; the activity
 * argument is not kept.
 */
package accounting.ui;

import android.view.View;
import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public class HideViewRunnable implements Runnable {
    public final FrameLayout view;

    public HideViewRunnable(MainActivity activity, FrameLayout view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
