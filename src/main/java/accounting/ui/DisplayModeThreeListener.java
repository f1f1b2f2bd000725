/*
 * Sets the activity's dataDisplay to 3 and saves it under the "data_display" preference with a
 * synchronous commit. It then refreshes the date range, totals, record list, income and expense
 * charts, balance, and income and expense rankings.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class DisplayModeThreeListener implements View.OnClickListener {
    public final MainActivity activity;

    public DisplayModeThreeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dataDisplay = 3;
        activity.preferences.edit().putInt("data_display", activity.dataDisplay).commit();
        activity.refreshDateRange();
        activity.refreshTotals();
        activity.refreshRecordList();
        activity.refreshIncomeChart();
        activity.refreshExpenseChart();
        activity.refreshBalance();
        activity.refreshIncomeRanking();
        activity.refreshExpenseRanking();
    }
}
