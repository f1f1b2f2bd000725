package accounting.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import frost33.project.accountingbooks.MainActivity;

public final class TextStyler {

    /**
     * Both colour arguments are resource ids, resolved through ContextCompat.getColor before being set as
     * the fill and outline text colours.
     */
    public static void applyTextStyle(Context context,
                                      int inColorRes,
                                      OutlinedAutoSizeTextView view,
                                      MainActivity activity,
                                      int outColorRes,
                                      int maxLines) {
        view.setText_in_Color(ContextCompat.getColor(context, inColorRes));
        view.setText_out_Color(ContextCompat.getColor(activity.getApplicationContext(), outColorRes));
        view.setMaxLines(maxLines);
    }
}
