/*
 * Click listener that takes no action on any click, though it is built with a MainActivity.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class EmptyClickListenerC implements View.OnClickListener {

    public EmptyClickListenerC(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // Does nothing.
    }
}
