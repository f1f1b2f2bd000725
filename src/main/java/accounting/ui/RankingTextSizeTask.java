/*
 * Runnable that, when run, stores firstTab's text size on the held activity. firstTab must be
 * non-null at that moment, or run throws.
 */
package accounting.ui;

import frost33.project.accountingbooks.MainActivity;

public class RankingTextSizeTask implements Runnable {
    public final MainActivity activity;

    public RankingTextSizeTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Copies firstTab's current size, in pixels, into activity.rankingTextSize.
        activity.rankingTextSize = activity.firstTab.getTextSize();
    }
}
