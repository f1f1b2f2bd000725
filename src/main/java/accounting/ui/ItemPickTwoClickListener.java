package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ItemPickTwoClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ItemPickTwoClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        MainActivity.selectItem(activity, activity.secondPickImage);
    }
}
