/*
 * Passes the key name "enter" to the activity's pressKey on each click; the clicked view is not
 * examined.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 輸入鍵「enter」
 */
public class EnterKeyClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public EnterKeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pressKey("enter"); //enter
    }
}
