/*
 * Sets stroke size and miter on an outlined auto-size text view, reruns its auto-size setup, and
 * then applies the given letter spacing.
 */
package accounting.ui;

public final class LetterSpacingStyler {

    public static void applyLetterSpacing(
            OutlinedAutoSizeTextView textView,
            int autoSizeTitleStrokeSizeValue,
            int autoSizeTitleStrokeMiterValue,
            float letterSpacing
    ) {
        textView.setStrokeSizes(autoSizeTitleStrokeSizeValue, autoSizeTitleStrokeMiterValue);
        textView.initAutoSize();
        textView.setLetterSpacing(letterSpacing);
    }
}
