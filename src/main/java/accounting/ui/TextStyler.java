package accounting.ui;

import android.content.Context;

import colors.ColorResolver;

import frost33.project.accountingbooks.MainActivity;

public final class TextStyler {

    /**
     * Both colour arguments are resource ids, resolved through ColorResolver before being set as
     * the fill and outline text colours.
     */
    public static void applyTextStyle(Context context,
                                      int inColorRes,
                                      CircleTextView view,
                                      MainActivity activity,
                                      int outColorRes,
                                      int maxLines) {
        view.setText_in_Color(ColorResolver.resolveColor(context, inColorRes));
        view.setText_out_Color(ColorResolver.resolveColor(activity.getApplicationContext(), outColorRes));
        view.setMaxLines(maxLines);
    }
}
