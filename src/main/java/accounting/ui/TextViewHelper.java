package accounting.ui;

import android.content.Context;

import frost33.project.accountingbooks.MainActivity;

/**
 * Stateless helper for configuring {@link OutlinedAutoSizeTextView} instances.
 */
public final class TextViewHelper {

    /**
     * Configures an {@link OutlinedAutoSizeTextView} with the given text, gravity, and visibility,
     * and returns the activity's application context.
     *
     * @param textView   The TextView to configure.
     * @param text       The text to set.
     * @param gravity    The gravity to set.
     * @param visibility The visibility to set (e.g., View.VISIBLE, View.INVISIBLE).
     * @param activity   The MainActivity instance.
     * @return The application context.
     */
    public static Context configureAndGetContext(OutlinedAutoSizeTextView textView, String text, int gravity, int visibility, MainActivity activity) {
        textView.setText(text);
        textView.setGravity(gravity);
        textView.setVisibility(visibility);
        // Returns the application context, not the activity, so views built with it do not carry
        // the activity's theme.
        return activity.getApplicationContext();
    }
}
