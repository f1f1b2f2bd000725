/*
 * Opens a Material date-range picker preset to the activity's startDate and endDate strings. On
 * confirmation it writes the chosen days back as yyyy-MM-dd strings, updates dateRangeText, sets
 * dataDisplay to 4 and calls the activity's refresh methods. Parsing and formatting both use UTC,
 * so each day string and the picker's midnight millis convert without a time-zone shift.
 */
package accounting.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import frost33.project.accountingbooks.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateRangePickerListener implements View.OnClickListener {
    public final MainActivity activity;

    public DateRangePickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If either date string fails to parse, the exception is only printed and that calendar
        // keeps the current time, so the picker opens preset to now for that end.
        Calendar cal_sd = Calendar.getInstance();
        Calendar cal_end = Calendar.getInstance();
        // The picker reads selections as UTC days, so each date is parsed as UTC midnight.
        java.text.SimpleDateFormat s1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
        s1.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            cal_sd.setTime(s1.parse(activity.startDate));
            cal_end.setTime(s1.parse(activity.endDate));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setSelection(new androidx.core.util.Pair<Long, Long>(cal_sd.getTimeInMillis(), cal_end.getTimeInMillis()));

        // Constraints are built with default settings; no validator or bounds are set here.
        CalendarConstraints constraintsBuilderRange = new CalendarConstraints.Builder().build();

        builder.setCalendarConstraints(constraintsBuilderRange);
        final MaterialDatePicker<androidx.core.util.Pair<Long, Long>> materialDatePicker = builder.build();

        final MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>> listener = new MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(androidx.core.util.Pair<Long, Long> selection) {
                Long startDate = (Long) selection.first;
                Long endDate = (Long) selection.second;
                Date sd = new Date(startDate);
                Date ed = new Date(endDate);
                // The picker returns UTC-midnight millis, which are formatted here in UTC.
                java.text.SimpleDateFormat s1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
                s1.setTimeZone(TimeZone.getTimeZone("UTC"));
                String str_sd = s1.format(sd);
                String str_ed = s1.format(ed);
                Log.i("my_see", "開頭日期 = " + str_sd);
                Log.i("my_see", "結尾日期 = " + str_ed);

                activity.startDate = str_sd;
                activity.endDate = str_ed;
                // Shows the range on three lines (start, a tilde, then end), with each dash
                // replaced by a slash.
                activity.dateRangeText.setText(str_sd.replaceAll("-", "/") + "\n" + "~" + "\n" + str_ed.replaceAll("-", "/"));
                // Unlike the listeners that set modes 1 to 3, this value is not written to the
                // data_display preference here.
                activity.dataDisplay = 4;
                // The refreshes run only after startDate and endDate are assigned, so any of them
                // that read those fields see the newly chosen range.
                activity.refreshDateRange();
                activity.refreshTotals();
                activity.refreshRecordList();
                activity.refreshIncomeChart();
                activity.refreshExpenseChart();
                activity.refreshBalance();
                activity.refreshIncomeRanking();
                activity.refreshExpenseRanking();
            }
        };

        materialDatePicker.addOnPositiveButtonClickListener(listener);

        // The picker's own toString serves as its fragment tag.
        materialDatePicker.show(activity.getSupportFragmentManager(), materialDatePicker.toString());
    }
}
