/*
 * Runnable that stores textViewC's current text size, in pixels, into the activity's textSizeC
 * field each time it runs.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class TextSizeToCTask implements Runnable {
    public final MainActivity activity;

    public TextSizeToCTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textSizeC = activity.textViewC.getTextSize();
    }
}
