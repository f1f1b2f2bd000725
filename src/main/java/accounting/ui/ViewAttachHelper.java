package accounting.ui;

import android.widget.FrameLayout;

/**
 * Stateless helper for attaching views with layout params.
 */
public final class ViewAttachHelper {

    /**
     * Adds a view to the frame layout with the given parameters,
     * and then returns a new layout params for the child view.
     *
     * @param parent        The FrameLayout to add the view to.
     * @param childView     The View to add.
     * @param childParams   The layout params for the child.
     * @param innerWidth    The width for the inner content layout params.
     * @param innerHeight   The height for the inner content layout params.
     * @return The new layout params for the inner content.
     */
    public static FrameLayout.LayoutParams attachViewWithParams(FrameLayout parent, FrameLayout childView, FrameLayout.LayoutParams childParams, int innerWidth, int innerHeight) {
        // The child is added with childParams. The returned params are new and unattached, sized
        // by innerWidth and innerHeight for whatever the caller nests inside.
        parent.addView(childView, childParams);
        return new FrameLayout.LayoutParams(innerWidth, innerHeight);
    }
}
