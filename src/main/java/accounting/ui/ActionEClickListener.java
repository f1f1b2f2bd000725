package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ActionEClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ActionEClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.performAction(activity, activity.deleteIcon);
    }
}
