/*
 * Handles the date picked in the date dialog. It zero-pads the month and day and displays the date
 * with the current time. It stores a "year-month-day hour:minute:00" value in the activity, then
 * opens a 24-hour time dialog preset to now. The padding prefixes and the display text live in
 * one-element arrays shared with the click listener that created this object and with
 * TimePickedListener, which reads them to rebuild both strings with the chosen time.
 */
package accounting.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.frost33.moneybook.R;

import java.util.Calendar;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener outer;
    public final String[] monthPrefix;
    public final String[] dayPrefix;
    public final String[] dateText;

    public DatePickedListener(
            DatePickerClickListener outer,
            String[] monthPrefix,
            String[] dayPrefix,
            String[] dateText) {
        this.outer = outer;
        this.monthPrefix = monthPrefix;
        this.dayPrefix = dayPrefix;
        this.dateText = dateText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        //补充前面的0
        if (String.valueOf(month + 1).length() <= 1) {
            // The dialog's month is 0-based, hence month + 1. March arrives as 2, becomes "3",
            // gets prefix "0" and prints as "03".
            monthPrefix[0] = "0";
        }
        if (String.valueOf(dayOfMonth).length() <= 1) {
            dayPrefix[0] = "0";
        }
        // The time comes from the clock, not from a picker. Until a time is chosen, the display
        // and stored value use the current hour and minute.
        final Calendar c2 = Calendar.getInstance();
        int hour = c2.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY 指示一天中的小时 HOUR指示12小时
        int minute = c2.get(Calendar.MINUTE);

        final String[] h_less = {""};
        final String[] mi_less = {""};

        // HOUR_OF_DAY, as the 24-hour dialog below expects: 15:07 shows as "15:07".
        if (String.valueOf(hour).length() <= 1) {
            h_less[0] = "0";
        }
        if (String.valueOf(minute).length() <= 1) {
            mi_less[0] = "0";
        }

        // Joins the year, padded month and padded day with slashes. The result is kept in dateText
        // so the time callback can append the chosen time to it.
        dateText[0] =
                String.valueOf(year) + "/" + monthPrefix[0] + String.valueOf(month + 1) + "/" +
                        dayPrefix[0] + String.valueOf(dayOfMonth);

        outer.activity.dateTimeView.setText(dateText[0] + outer.activity.getString(R.string.space_2) + h_less[0] + String.valueOf(hour) + ":" + mi_less[0] + String.valueOf(minute));//显示日期

        // Dash-separated form for the stored value, built separately from the slash-separated
        // display text.
        outer.activity.dateTimeValue =
                String.valueOf(year) + "-" + monthPrefix[0] + String.valueOf(month + 1) + "-" +
                        dayPrefix[0] + String.valueOf(dayOfMonth);

        outer.activity.dateTimeValue =
                outer.activity.dateTimeValue +
                        outer.activity.getString(R.string.space_1) + h_less[0] + String.valueOf(hour) + ":" + mi_less[0] + String.valueOf(minute) + ":" + "00";//秒都是00

        // The time dialog receives its own prefix arrays and the picked date parts, so onTimeSet
        // can rebuild the stored value with the chosen time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                outer.activity,
                new TimePickedListener(this, h_less, mi_less, year, month, dayOfMonth),
                hour,
                minute,
                true
        );
        timePickerDialog.show();
    }
}
