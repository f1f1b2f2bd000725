/*
 * Passes the key name "del" to the activity's pressKey on each click; what deletion does is
 * decided there, not in this listener.
 */
package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 刪除鍵「del」
 */
public class DeleteKeyClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public DeleteKeyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pressKey("del");  //del
    }
}
