/*
 * Leaves delete mode. It clears the marked record ids, sets deleteMode to false, shows the "off"
 * status text and refreshes the checkboxes, then shows the panel and hides the checkbox layout,
 * delete button and spinner background.
 */
package accounting.ui;

import android.view.View;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

public class ToggleDeleteModeListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleDeleteModeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The ids are cleared before updateCheckBoxes, so the refresh sees no marks. Because
     * deleteMode is set to false just before the check, the branch that shows the checkbox layout
     * and delete button is never reached from this method.
     */
    @Override
    public void onClick(View view) {
        // 刪除暫存ArrayList內容
        this.activity.markedRecordIds.clear();
        // 刪除狀態 OFF
        this.activity.deleteMode = false;
        // 更改狀態說明文字
        this.activity.deleteStatusText.setText(this.activity.getString(R.string.DataDelete_status_off));
        // 重新檢查顯示
        this.activity.updateCheckBoxes();
        // 依刪除狀態切換顯示
        if (this.activity.deleteMode) {
            // 刪除狀態：開
            // 隱藏 panel
            this.activity.panel.setVisibility(View.GONE);
            // 秀出 CheckBox Layout
            this.activity.checkBoxLayout.setVisibility(View.VISIBLE);
            // 秀出 刪除資料
            this.activity.deleteButton.setVisibility(View.VISIBLE);
            // 秀出 spinner 背景
            this.activity.spinnerBackground.setVisibility(View.VISIBLE);
        } else {
            // 刪除狀態：關
            // 秀出 panel
            this.activity.panel.setVisibility(View.VISIBLE);
            // 隱藏 CheckBox Layout
            this.activity.checkBoxLayout.setVisibility(View.GONE);
            // 隱藏 刪除資料
            this.activity.deleteButton.setVisibility(View.GONE);
            // 隱藏 spinner 背景
            this.activity.spinnerBackground.setVisibility(View.GONE);
        }
    }
}
