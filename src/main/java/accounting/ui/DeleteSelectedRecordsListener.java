/*
 * Deletes every record whose id is in the activity's markedRecordIds and empties that list, then
 * refreshes the views, ending with updateCheckBoxes. With no marked ids it does nothing at all.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class DeleteSelectedRecordsListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeleteSelectedRecordsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.markedRecordIds.size() != 0) {
            // 如果標記有任何資料
            // 逐一刪除資料
            for (int i = this.activity.markedRecordIds.size(); i > 0; i--) {
                MainActivity.database.delete(MainActivity.tableName, "_id=" + this.activity.markedRecordIds.get(i - 1), null);
                this.activity.markedRecordIds.remove(i - 1);
            }/**特別注意，刪除後就要清空 ArrayList markedRecordIds 否則它會殘存資料**/
            // 重新讀取資料
            this.activity.refreshDisplayedData();
            this.activity.showTotalExpense();
            this.activity.createPieChart();
            this.activity.createRecordFragments();
            this.activity.updateSpendingTypes();
            this.activity.updateBudget();
            this.activity.updateFormula();
            this.activity.updateCheckBoxes();
        }
    }
}
