package accounting.ui;

import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

public final class ViewLayoutUtilB {

    /**
     * Adds graphView to parent using lp, then returns new params sized width by height that no
     * view uses yet.
     */
    public static LayoutParams addGraphViewWithParams(
            FrameLayout parent,
            OutlinedAutoSizeTextView graphView,
            LayoutParams lp,
            int width,
            int height
    ) {
        parent.addView(graphView, lp);
        return new LayoutParams(width, height);
    }
}
