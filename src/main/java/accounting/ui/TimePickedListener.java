/*
 * Finishes the date-then-time selection. It zero-pads the chosen hour and minute, appends them to
 * the shared date text and shows the result. It then rebuilds the activity's stored value from the
 * saved year, month and day plus the chosen time, with seconds fixed at 00. The prefix arrays and
 * dateText it writes are shared with the DatePickedListener that created it.
 */
package accounting.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.frost33.moneybook.R;

public class TimePickedListener implements TimePickerDialog.OnTimeSetListener {

    public final DatePickedListener datePicked;
    public final String[] hourPrefix;
    public final String[] minutePrefix;
    public final int year;
    public final int month;
    public final int day;

    public TimePickedListener(
            DatePickedListener datePicked,
            String[] hourPrefix,
            String[] minutePrefix,
            int year,
            int month,
            int day
    ) {
        this.datePicked = datePicked;
        this.hourPrefix = hourPrefix;
        this.minutePrefix = minutePrefix;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Unlike the date step, both branches set the prefix, so a "0" left over from the
        // current-time pass is reset. Hour 15 gives "", and hour 9 gives "0".
        if (String.valueOf(hourOfDay).length() <= 1) {
            hourPrefix[0] = "0";
        } else {
            hourPrefix[0] = "";
        }

        if (String.valueOf(minute).length() <= 1) {
            minutePrefix[0] = "0";
        } else {
            minutePrefix[0] = "";
        }

        // dateText holds only the date at this point, because the earlier display added the
        // current time to the view and not to dateText. Appending here gives the date plus the
        // chosen time.
        datePicked.dateText[0] = datePicked.dateText[0]
                + datePicked.outer.activity.getString(R.string.space_2)
                + hourPrefix[0]
                + String.valueOf(hourOfDay)
                + ":"
                + minutePrefix[0]
                + String.valueOf(minute);

        // 设置 TextView 显示日期
        datePicked.outer.activity.dateTimeView.setText(datePicked.dateText[0]);

        // 记录日期字符串（简单格式）
        datePicked.outer.activity.dateTimeValue =
                String.valueOf(year) + "-"
                        + datePicked.monthPrefix[0]
                        + String.valueOf(month + 1) + "-"
                        + datePicked.dayPrefix[0]
                        + String.valueOf(day);

        // 拼接时间
        datePicked.outer.activity.dateTimeValue += datePicked.outer.activity.getString(R.string.space_1)
                + hourPrefix[0]
                + String.valueOf(hourOfDay)
                + ":"
                + minutePrefix[0]
                + String.valueOf(minute)
                + ":00";
    }
}
