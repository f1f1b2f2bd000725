/*
 * Runnable that stores textViewG's current text size, in pixels, into the activity's textSizeG
 * field each time it runs.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class TextSizeToGTask implements Runnable {
    public final MainActivity activity;

    public TextSizeToGTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textSizeG = activity.textViewG.getTextSize();
    }
}
