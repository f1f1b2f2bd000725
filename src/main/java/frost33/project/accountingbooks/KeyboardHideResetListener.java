/*
 * On a keyboard-hide event from the input view, resets the activity to input mode 0, ignoring the
 * key code and the event.
 */
package frost33.project.accountingbooks;

import android.view.KeyEvent;

public class KeyboardHideResetListener implements LineEditText.OnKeyBoardHideListener {
    public final MainActivity activity;

    public KeyboardHideResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardHide(int keyCode, KeyEvent keyEvent) {
        activity.setInputMode(0);
    }
}
