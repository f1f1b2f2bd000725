/*
 * On each tap, shows the keyboard panel and hides the button that opened it, then asks the
 * activity to recount budget and totals.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ShowPanelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 解除隱藏的鍵盤
        activity.keyboardPanel.setVisibility(View.VISIBLE);
        // 將原先顯示鍵盤按鈕隱藏
        activity.showKeyboardButton.setVisibility(View.GONE);
        // 重新統計預算與結算
        activity.recountBudget();
    }
}
