package accounting.ui;

import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

public final class ViewLayoutUtil {

    /**
     * Adds icon to parent using lp, then returns new params sized width by height that no view
     * uses yet.
     */
    public static LayoutParams addViewWithParams(
            FrameLayout parent,
            ImageView icon,
            LayoutParams lp,
            int width,
            int height
    ) {
        parent.addView(icon, lp);
        return new LayoutParams(width, height);
    }

    /**
     * Adds label to parent using lp, then returns new params sized width by height that no
     * view uses yet.
     */
    public static LayoutParams addLabelWithParams(
            FrameLayout parent,
            OutlinedAutoSizeTextView label,
            LayoutParams lp,
            int width,
            int height
    ) {
        parent.addView(label, lp);
        return new LayoutParams(width, height);
    }
}
