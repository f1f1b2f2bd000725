/*
 * On click, puts the activity in pick mode 1 and opens a date dialog preset to today.
 */
package accounting.ui;

import android.app.DatePickerDialog;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DatePickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //日期选择器，在点击时弹出
        activity.setPickMode(1);

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); //获取年月日
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Fresh one-element arrays are created on each click to act as mutable holders shared by
        // the date and time callbacks. Each dialog run therefore starts with empty prefixes and an
        // empty date text.
        final String[] m_less = {""};
        final String[] d_less = {""};
        final String[] date_result = {""};

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity,
                new DatePickedListener(this, m_less, d_less, date_result),
                year,
                month,
                day
        );
        datePickerDialog.show();
    }
}
