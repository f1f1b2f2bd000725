/*
 * Builds a FrameLayout on the activity's context with the given visibility, such as View.VISIBLE
 * or View.GONE, and returns it without attaching it to any parent.
 */
package accounting.ui;

import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public final class FrameLayoutFactory {

    public static FrameLayout createFrameLayout(MainActivity activity, int visibility) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setVisibility(visibility);
        return frameLayout;
    }
}
