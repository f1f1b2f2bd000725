/*
 * Opens the activity's baseMoneyPanel by passing it to openPanel on each click; the clicked view
 * is not used.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 要開啟加至besemoney的panel
 */
public class OpenBaseMoneyPanelClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public OpenBaseMoneyPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPanel(activity.baseMoneyPanel);
    }
}
