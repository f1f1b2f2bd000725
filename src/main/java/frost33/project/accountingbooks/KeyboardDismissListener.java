/*
 * When the input view reports that the keyboard is hidden, forces the soft keyboard away and
 * records that in activity.keyboardShown.
 */
package frost33.project.accountingbooks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class KeyboardDismissListener implements LineEditText.OnKeyBoardHideListener {

    public final MainActivity activity;
    public final LineEditText inputView;

    public KeyboardDismissListener(MainActivity activity, LineEditText inputView) {
        this.activity = activity;
        this.inputView = inputView;
    }

    @Override
    public void onKeyBoardHide(int keyCode, KeyEvent event) {
        InputMethodManager input_manager;
        input_manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A show request with flag 2 comes before the hide call; the hide uses the input view's
        // window token, so the view has to be attached to a window.
        input_manager.showSoftInput(inputView, 2);
        input_manager.hideSoftInputFromWindow(inputView.getWindowToken(), 0); //强制隐藏键盘
        activity.keyboardShown = false;
    }
}
