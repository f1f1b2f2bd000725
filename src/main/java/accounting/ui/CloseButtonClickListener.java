/*
 * Forwards every click to the activity as the "close" command through handleCommand; which view
 * was clicked makes no difference.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 關閉視窗
 */
public class CloseButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public CloseButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleCommand("close"); //close
    }
}
