package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ShowBaseMoneyPanelListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowBaseMoneyPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.baseMoneyPanel at click time, not when the listener is built.
        activity.showPanel(activity.baseMoneyPanel);
    }
}
