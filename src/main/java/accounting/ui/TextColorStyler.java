/*
 * Resolves textInColorRes and textOutColorRes to color ints through ContextCompat.getColor and
 * sets them as the view's inner and outer text colors. It then applies maxLines and the stroke
 * width and miter, and calls initAutoSize after all of these settings.
 */
package accounting.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;

import frost33.project.accountingbooks.MainActivity;

public final class TextColorStyler {

    public static void applyTextStyle(
            Context appContext,
            int textInColorRes,
            OutlinedAutoSizeTextView textView,
            MainActivity activity,
            int textOutColorRes,
            int maxLines,
            int strokeWidth,
            int strokeMiter
    ) {
        textView.setText_in_Color(ContextCompat.getColor(appContext, textInColorRes));
        textView.setText_out_Color(ContextCompat.getColor(activity.getApplicationContext(), textOutColorRes));
        textView.setMaxLines(maxLines);
        textView.setStrokeSizes(strokeWidth, strokeMiter);
        textView.initAutoSize();
    }
}
