/*
 * Toggles the activity's delete mode on each click. Entering the mode shows the "on" status and
 * the number of records already marked. Leaving it clears every mark and shows the "off" status.
 * Both branches call updateCheckBoxes so the list reflects the new mode.
 */
package accounting.ui;

import android.view.View;
import android.widget.ImageView;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

    public class DataDeleteToggleListener implements View.OnClickListener {
        public final MainActivity activity;

        public DataDeleteToggleListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ImageView deleteIcon = activity.deleteIcon;

            if (!activity.deleteMode) {
                activity.deleteMode = true;
                activity.deleteStatusText.setText(activity.getString(R.string.DataDelete_status_on));
                // The count is written only when entering the mode. Leaving the mode does not
                // change selectedCountView.
                activity.selectedCountView.setText(String.valueOf(activity.markedRecordIds.size()));
                activity.updateCheckBoxes();
            } else {
                activity.markedRecordIds.clear();
                activity.deleteMode = false;
                activity.deleteStatusText.setText(activity.getString(R.string.DataDelete_status_off));
                activity.updateCheckBoxes();
            }
        }
    }
