package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ShowCustomTagPanelListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowCustomTagPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.customTagPanel at click time, not when the listener is built.
        activity.showPanel(activity.customTagPanel);
    }
}
