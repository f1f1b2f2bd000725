/*
 * Runnable that stores textViewF's current text size, in pixels, into the activity's textSizeF
 * field each time it runs.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class TextSizeToFTask implements Runnable {
    public final MainActivity activity;

    public TextSizeToFTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textSizeF = activity.textViewF.getTextSize();
    }
}
