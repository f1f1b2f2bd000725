/*
 * On each click, calls the activity's static toggleOption with the activity and its
 * secondToggleButton, whatever view fired the click.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 點選圓形收入鈕
 */
public class SecondToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public SecondToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.toggleOption(activity, activity.secondToggleButton);
    }
}
