package accounting.ui;

import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * Opens rangePicker through the static openPicker, passing this activity along.
 */
public class OpenFourthPickerListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenFourthPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openPicker(this.activity, this.activity.rangePicker);
    }
}
