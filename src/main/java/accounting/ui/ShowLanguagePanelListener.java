package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class ShowLanguagePanelListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowLanguagePanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads activity.languagePanel at click time, not when the listener is built.
        activity.showPanel(activity.languagePanel);
    }
}
