/*
 * Runnable that stores textViewE's current text size, in pixels, into the activity's textSizeE
 * field each time it runs.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class TextSizeToETask implements Runnable {
    public final MainActivity activity;

    public TextSizeToETask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textSizeE = activity.textViewE.getTextSize();
    }
}
