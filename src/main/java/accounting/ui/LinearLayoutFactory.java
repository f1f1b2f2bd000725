/*
 * Builds a LinearLayout on the activity's context with the given orientation,
 * LinearLayout.HORIZONTAL or VERTICAL, and returns it without attaching it to any parent.
 */
package accounting.ui;

import android.widget.LinearLayout;

import frost33.project.accountingbooks.MainActivity;

public final class LinearLayoutFactory {

    public static LinearLayout createLinearLayout(
            MainActivity activity,
            int orientation
    ) {
        LinearLayout l = new LinearLayout(activity);
        l.setOrientation(orientation);
        return l;
    }
}
