/*
 * Reacts to a tap on a single record's delete control and, once the row is gone and the board is
 * closed, rebuilds every derived view in the same order as the add listener.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Deletes the single row whose _id equals selectedRecordId, then closes the number board.
 */
public class DeleteRecordClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeleteRecordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delete
        MainActivity.database.delete(MainActivity.tableName, "_id=" + this.activity.selectedRecordId, null);
        // 關閉 NumberBoard
        this.activity.setNumberBoard("close");
        // 重新讀取資料
        this.activity.refreshDisplayedData();
        // These refresh calls run even when no row had that id, since the result of delete is not
        // checked.
        this.activity.showTotalExpense();
        this.activity.createPieChart();
        this.activity.createRecordFragments();
        this.activity.updateSpendingTypes();
        this.activity.updateBudget();
        this.activity.updateFormula();
    }
}
