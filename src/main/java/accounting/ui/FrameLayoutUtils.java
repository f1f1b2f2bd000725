package accounting.ui;

import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Stateless helper for {@link FrameLayout} manipulation.
 */
public final class FrameLayoutUtils {

    /**
     * Adds a {@link ScrollView} to the frame layout with the given parameters,
     * and then returns a new layout params for the inner content.
     *
     * @param frameLayout        The FrameLayout to add the ScrollView to.
     * @param scrollView         The ScrollView to add.
     * @param scrollParams        The layout params for the ScrollView.
     * @param innerWidth          The width for the inner content layout params.
     * @param innerHeight         The height for the inner content layout params.
     * @return The new layout params for the inner content.
     */
    public static FrameLayout.LayoutParams addViewWithParams(FrameLayout frameLayout, ScrollView scrollView, FrameLayout.LayoutParams scrollParams, int innerWidth, int innerHeight) {
        // The scroll view is added with scrollParams. The returned params are new and attached to
        // nothing; the caller uses them for the child placed inside the scroll view.
        frameLayout.addView(scrollView, scrollParams);
        return new FrameLayout.LayoutParams(innerWidth, innerHeight);
    }
}
