/*
 * Applies a shared label setup in one call: text from a string resource, gravity, fill and outline
 * colours resolved from colour resource ids, and a line limit.
 */
package accounting.ui;

import androidx.core.content.ContextCompat;

import frost33.project.accountingbooks.MainActivity;

public final class LabelConfigurer {

    public static void configureLabel(MainActivity activity,
                                      int textResId,
                                      OutlinedAutoSizeTextView label,
                                      int gravity,
                                      int inColorRes,
                                      int outColorRes,
                                      int maxLines
    ) {
        // textResId, inColorRes and outColorRes must be resource ids. getString and
        // ContextCompat.getColor throw Resources.NotFoundException for ids that do not exist.
        label.setText(activity.getString(textResId));
        label.setGravity(gravity);
        android.content.Context appContext = activity.getApplicationContext();
        label.setText_in_Color(ContextCompat.getColor(appContext, inColorRes));
        label.setText_out_Color(ContextCompat.getColor(activity.getApplicationContext(), outColorRes)); // 轮廓颜色
        label.setMaxLines(maxLines);
    }
}
