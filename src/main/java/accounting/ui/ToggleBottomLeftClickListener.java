/*
 * On each click, calls the activity's static toggleCorner with the activity and its
 * bottomLeftButton, whatever view fired the click.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 點選左下鍵鈕
 */
public class ToggleBottomLeftClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public ToggleBottomLeftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.toggleCorner(activity, activity.bottomLeftButton);
    }
}
