package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Opens yearPicker through the static openPicker, passing this activity along.
 */
public class OpenThirdPickerListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenThirdPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openPicker(this.activity, this.activity.yearPicker);
    }
}
