/*
 * A click listener whose onClick does nothing. The activity argument is ignored.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(MainActivity activity) {
        // 什么都不做
    }

    @Override
    public void onClick(View v) {
        // 点击无任何行为
    }
}
