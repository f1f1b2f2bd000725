/*
 * Takes the amount and remark typed into the activity, normalises both into the activity's
 * moneyText and remarkText fields, and inserts a row into the shared table only when the amount is
 * neither empty nor "0". Otherwise it stores "0" and shows the amount warning. After an insert it
 * closes the number board and re-runs the activity's refresh methods. Either way it then logs the
 * current values and the table's row count.
 */
package accounting.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class AddRecordClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddRecordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 讀取資料顯示的文字內容
        this.activity.moneyText = this.activity.moneyInput.getText().toString();
        // 若資料中有千分位符號，先移除
        this.activity.moneyText = this.activity.moneyText.replaceAll(",", "");
        // 如果字串中有小數點，將結尾的0移除，包含最後的小數點
        if (this.activity.moneyText.indexOf(".") > 0) {
            // 1. 定義 RegEx 結尾的0 —— 移除小數結尾多餘的0
            String regex_a =  "0+?$"; // +?:不貪婪模式
            // Trailing zeros are stripped despite the reluctant quantifier, because the end anchor
            // forces the match to grow: "12.500" becomes "12.5", and "12.0" becomes "12." for the
            // next step. The dot check above uses > 0, so a value starting with "." skips this
            // trimming, and integers such as "100" keep their zeros.
            this.activity.moneyText = this.activity.moneyText.replaceAll(regex_a, "");
            // 2. 定義 RegEx 失去小數點 —— 若最後只有小數點，則取消它
            String regex_b =  "[.]$";
            // Drops a dangling dot, so "12." becomes "12" and "0.0" ends as "0", which the check
            // below then rejects.
            this.activity.moneyText = this.activity.moneyText.replaceAll(regex_b, "");
        }
        // 讀取資料顯示的文字內容
        this.activity.remarkText = this.activity.remarkInput.getText().toString();
        // 若資料全是空格，清空資料
        if (this.activity.remarkText.replaceAll(" ", "").equals("")) {
            // Only plain spaces are stripped for this test; the remark is stored unchanged unless
            // it held nothing but spaces.
            this.activity.remarkText = "";
        }
        // 如果存入資料庫的金額有內容且不是0，才允許存入資料庫。
        if (this.activity.moneyText.equals("") || this.activity.moneyText.equals("0")) {
            // 金額沒有內容或是0的話
            this.activity.moneyText = "0";
            // The field is reset to "0", so the log lines below report 0 for a rejected entry.
            this.activity.moneyWarning.setVisibility(View.VISIBLE);
        } else {
            // 宣告寫入資料的物件 value
            ContentValues value = new ContentValues();
            // put date in value
            value.put("data", this.activity.dateTimeValue.toString());
            // put typesetting_id in value
            value.put("typesetting_id", this.activity.typesettingId);
            // put amount of money in value
            value.put("money", this.activity.moneyText.toString());
            // put remark note in value
            value.put("remark", this.activity.remarkText.toString());
            // insert 把撰寫完成的 value 存入 db
            MainActivity.database.insert(MainActivity.tableName, null, value);
            Log.i("my_see", "新增資料完成");
            // 關閉 NumberBoard
            this.activity.setNumberBoard("close");
            // 重新讀取資料
            this.activity.refreshDisplayedData();
            // These refresh calls run in the same order as in the delete and update listeners,
            // after the insert has completed.
            this.activity.showTotalExpense();
            this.activity.createPieChart();
            this.activity.createRecordFragments();
            this.activity.updateSpendingTypes();
            this.activity.updateBudget();
            this.activity.updateFormula();
        }
        // 確認是否有成功增加資料
        String logMessage = "增加紀錄：" + String.valueOf(this.activity.addedRecord);
        // This logging runs for both branches, so it appears even when nothing was inserted.
        Log.i("my_see", logMessage);
        String logDate = "日期：" + this.activity.dateTimeValue;
        Log.i("my_see", logDate);
        String logCategoryId = "種類編號：" + this.activity.typesettingId;
        Log.i("my_see", logCategoryId);
        String logAmount = "金額：" + this.activity.moneyText;
        Log.i("my_see", logAmount);
        String logRemark = "備註：" + this.activity.remarkText;
        Log.i("my_see", logRemark);
        String logTableContent = "SELECT * FROM " + MainActivity.tableName;
        // Counts every row in the table only for the log; the cursor is closed right after its
        // count is read.
        Cursor cursor = MainActivity.database.rawQuery(logTableContent, null);
        String logRecordCount = "資料總比數：" + String.valueOf(cursor.getCount());
        cursor.close();
        Log.i("my_see", logRecordCount);
    }
}
