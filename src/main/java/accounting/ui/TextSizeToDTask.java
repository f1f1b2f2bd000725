/*
 * Runnable that stores textViewD's current text size, in pixels, into the activity's textSizeD
 * field each time it runs.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class TextSizeToDTask implements Runnable {
    public final MainActivity activity;

    public TextSizeToDTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textSizeD = activity.textViewD.getTextSize();
    }
}
