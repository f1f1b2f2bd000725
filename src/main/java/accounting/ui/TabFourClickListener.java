/*
 * Selects tab 4 on the activity by calling selectTab(4) on each click, whatever view was clicked.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 點選第四頁籤
 */
public class TabFourClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public TabFourClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(4);
    }
}
