/*
 * Runnable that sets the ScrollView given at construction to View.VISIBLE each time it runs and
 * leaves all other state untouched.
 */
package accounting.ui;

import android.view.View;
import android.widget.ScrollView;

import frost33.project.accountingbooks.MainActivity;

public class ShowScrollViewTask implements Runnable {
    public final ScrollView view;

    public ShowScrollViewTask(MainActivity activity, ScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
