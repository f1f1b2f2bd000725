/*
 * Click listener that takes no action on any click, though it is built with a MainActivity.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class EmptyClickListenerA implements View.OnClickListener {

    public EmptyClickListenerA(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // Does nothing.
    }
}
