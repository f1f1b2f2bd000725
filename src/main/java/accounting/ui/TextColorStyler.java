package accounting.ui;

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
        // The inner colour resolves through appContext, the outer through the activity's
        // application context.
        textView.setText_in_Color(a0.a_2.a(appContext, textInColorRes));
        textView.setText_out_Color(a0.a_2.a(activity.getApplicationContext(), textOutColorRes));
        textView.setMaxLines(maxLines);
        textView.setStrokeSizes(strokeWidth, strokeMiter);
        // Auto-size starts only after max lines and stroke sizes are set.
        textView.initAutoSize();
    }
}
