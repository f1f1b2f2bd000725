package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ActionDClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ActionDClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.performAction(activity, activity.dateTimeView);
    }
}
