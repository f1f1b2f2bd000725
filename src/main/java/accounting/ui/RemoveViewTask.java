/*
 * Runnable that gives target the source's current text size, then hides source and detaches it
 * from container; note that the constructor takes target before source.
 */
package accounting.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public class RemoveViewTask implements Runnable {
    public final OutlinedAutoSizeTextView source;
    public final OutlinedAutoSizeTextView target;
    public final FrameLayout container;

    public RemoveViewTask(
            MainActivity activity,
            OutlinedAutoSizeTextView target,
            OutlinedAutoSizeTextView source,
            FrameLayout container
    ) {
        this.source = source;
        this.target = target;
        this.container = container;
    }

    @Override
    public void run() {
        // getTextSize returns pixels, so setting the size back with COMPLEX_UNIT_PX copies it
        // without any unit conversion.
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
        source.setVisibility(View.GONE);
        container.removeView(source);
    }
}
