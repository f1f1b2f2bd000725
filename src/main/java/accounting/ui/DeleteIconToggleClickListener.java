package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 點選方形資料鈕
 */
public class DeleteIconToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public DeleteIconToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored; deleteIcon is always the one passed.
        MainActivity.toggleOption(activity, activity.deleteIcon);
    }
}
