package accounting.ui;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Applies the same amount and remark normalisation as adding, then overwrites the row whose _id
 * equals selectedRecordId.
 */
public class UpdateRecordClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateRecordClickListener(MainActivity activity) {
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
            // Runs only when a dot follows the first character. It strips every trailing zero,
            // e.g. "3.40" becomes "3.4".
            this.activity.moneyText = this.activity.moneyText.replaceAll(regex_a, "");
            // 2. 定義 RegEx 失去小數點 —— 若最後只有小數點，則取消它
            String regex_b =  "[.]$";
            // Removes a bare trailing dot, e.g. "7.0" -> "7." -> "7". "0.00" ends as "0" and is
            // rejected.
            this.activity.moneyText = this.activity.moneyText.replaceAll(regex_b, "");
        }
        // 讀取資料顯示的文字內容
        this.activity.remarkText = this.activity.remarkInput.getText().toString();
        // 若資料全是空格，清空資料
        if (this.activity.remarkText.replaceAll(" ", "").equals("")) {
            // A remark made only of spaces is stored as "". Other whitespace, such as tabs, is
            // kept.
            this.activity.remarkText = "" ;
        }
        // 如果存入資料庫的金額有內容且不是0，才允許存入資料庫。
        if (this.activity.moneyText.equals("") || this.activity.moneyText.equals("0"))
        {
            // 金額沒有內容或是0的話
            this.activity.moneyText = "0";
            // A rejected amount leaves the row unchanged and resets moneyText to "0" before
            // logging.
            this.activity.moneyWarning.setVisibility(View.VISIBLE);
        } else{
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
            // update 把撰寫完成的 value 更新到 db
            MainActivity.database.update(MainActivity.tableName, value, "_id=" + this.activity.selectedRecordId, null);
            Log.i("my_see", "修改資料完成");
            // 關閉 NumberBoard
            this.activity.setNumberBoard("close");
            // 重新讀取資料
            this.activity.refreshDisplayedData();
            // The where clause matches only _id = selectedRecordId. If no row has that id, nothing
            // changes, but the views are still rebuilt.
            this.activity.showTotalExpense();
            this.activity.createPieChart();
            this.activity.createRecordFragments();
            this.activity.updateSpendingTypes();
            this.activity.updateBudget();
            this.activity.updateFormula();
        } // 修改存入資料庫資料補充完畢，終止

        // 確認是否有成功增加資料
        String logMessage = "增加紀錄：" + String.valueOf(this.activity.addedRecord);
        Log.i("my_see", logMessage);
        String logDate = "日期：" + this.activity.dateTimeValue;
        Log.i("my_see", logDate);
        String logCategoryId = "種類編號：" + this.activity.typesettingId;
        Log.i("my_see", logCategoryId);
        String logAmount = "金額：" + this.activity.moneyText;
        Log.i("my_see", logAmount);
        String logRemark = "備註：" + this.activity.remarkText;
        Log.i("my_see", logRemark);
    }
}
