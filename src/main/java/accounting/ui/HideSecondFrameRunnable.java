/*
 * When run, sets the given frame to GONE, hiding it and freeing its layout space; the activity
 * argument is never stored.
 */
package accounting.ui;

import android.view.View;
import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public class HideSecondFrameRunnable implements Runnable {
    public final FrameLayout frame;

    public HideSecondFrameRunnable(MainActivity activity, FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.setVisibility(View.GONE);
    }
}
