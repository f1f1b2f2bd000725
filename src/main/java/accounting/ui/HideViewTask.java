/*
 * Runnable that, when run, sets the FrameLayout given at construction to View.GONE, so it stops
 * drawing and takes no layout space.
 */
package accounting.ui;

import android.view.View;
import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public class HideViewTask implements Runnable {
    public final FrameLayout view;

    public HideViewTask(MainActivity activity, FrameLayout view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
