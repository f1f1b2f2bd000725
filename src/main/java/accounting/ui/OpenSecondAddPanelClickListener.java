/*
 * Opens the activity's customTagPanel through openPanel on each click, the same panel
 * OpenFirstAddPanelClickListener and OpenCustomTagPanelClickListener open.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 要開啟 customTagPanel 的panel
 */
public class OpenSecondAddPanelClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public OpenSecondAddPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPanel(activity.customTagPanel);
    }
}
