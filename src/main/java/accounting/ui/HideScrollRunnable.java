/*
 * Hides the given scroll view by setting it GONE when run, so it no longer takes layout space. The
 * activity argument is not kept.
 */
package accounting.ui;

import android.view.View;
import android.widget.ScrollView;

import frost33.project.accountingbooks.MainActivity;

public class HideScrollRunnable implements Runnable {
    public final ScrollView scrollView;

    public HideScrollRunnable(MainActivity activity, ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.setVisibility(View.GONE);
    }
}
