/*
 * Robolectric tests of the statistics page. They cover the expense, income and balance totals, the
 * category ranking and the charts, and how the day, month, year and custom period modes set the
 * start and end dates. They also cover the base money that the budget starts from. Records are
 * written straight into the database, and the texts are then compared with sums worked out from
 * those records.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.frost33.moneybook.R;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Formats a copy with one field changed, so the caller's calendar stays as it was. Only the
     * date is printed, so a field such as the hour leaves the text unchanged.
     */
    private static String day(Calendar calendar, int field, int value) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(field, value);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(copy.getTime());
    }

    /** Taps a day of the range picker's calendar, whose items are the days' UTC midnights. */
    private static void tapDay(View root, LocalDate day) {
        // Only shown grids are searched, and each item is compared with the day's epoch day times
        // 86,400,000 ms. The child index is offset by the first visible position because the
        // grid's children are only the visible items.
        if (root instanceof GridView && root.isShown()) {
            GridView grid = (GridView) root;
            for (int i = 0; i < grid.getCount(); i++) {
                if (Long.valueOf(day.toEpochDay() * 86400000L).equals(grid.getItemAtPosition(i))) {
                    grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, grid.getItemIdAtPosition(i));
                }
            }
        }
        // The walk carries on through every child even after a match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            tapDay(((ViewGroup) root).getChildAt(i), day);
        }
    }

    @Test
    public void theMonthShowsTotalsBalanceRankingAndChartsOfItsOwnRecords() {
        MainActivity activity = Screens.start();
        // Month mode is picked before the records are added. Of the five records, the day before
        // the month and the first of the next month fall outside it. The first day at 00:00 and
        // the last day up to 23:59 count.
        activity.monthPicker.performClick();
        int food = Screens.addCategory(activity, "Food", 0, "#ff0000");
        int rent = Screens.addCategory(activity, "Rent", 0, "#0000ff");
        int pay = Screens.addCategory(activity, "Pay", 1, "#00ff00");
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar before = (Calendar) first.clone();
        before.add(Calendar.DAY_OF_MONTH, -1);
        Calendar after = (Calendar) first.clone();
        after.add(Calendar.MONTH, 1);
        Screens.addRecord(activity, day(before, Calendar.HOUR_OF_DAY, 0) + " 23:59:00", food, "1000");
        Screens.addRecord(activity, day(first, Calendar.HOUR_OF_DAY, 0) + " 00:00:00", food, "10");
        Screens.addRecord(activity, activity.endDate + " 23:59:00", rent, "30");
        Screens.addRecord(activity, activity.endDate + " 12:00:00", pay, "100");
        Screens.addRecord(activity, day(after, Calendar.HOUR_OF_DAY, 0) + " 00:00:00", pay, "1000");

        // Expense is 10 + 30 = 40, income is 100 and the balance is 100 - 40 = 60. The table has
        // three rows, one for each record in the month.
        assertEquals(activity.getString(R.string.tab_expense) + "\n40", ((TextView) activity.firstTab).getText().toString());
        assertEquals(activity.getString(R.string.tab_income) + "\n100", ((TextView) activity.secondTab).getText().toString());
        assertEquals(activity.getString(R.string.balance) + "\n60", activity.balanceText.getText().toString());
        assertEquals(3, activity.table.ids.size());
        // Expense categories are ranked by amount, so Rent (30) is above Food (10).
        assertEquals("Rent  30", ((TextView) activity.expenseListLayout.getChildAt(0)).getText().toString());
        assertEquals("Food  10", ((TextView) activity.expenseListLayout.getChildAt(1)).getText().toString());
        assertEquals("Pay  100", ((TextView) activity.incomeListLayout.getChildAt(1)).getText().toString());
        assertEquals(1, activity.expenseDecorLayout.getChildCount());
        assertTrue(((ImageView) activity.expenseDecorLayout.getChildAt(0)).getDrawable() != null);

        activity.secondTab.performClick();
        assertEquals(View.VISIBLE, activity.incomeFrame.getVisibility());
        assertEquals(View.GONE, activity.expenseFrame.getVisibility());
        activity.curvePickImage.performClick();
        assertNotEquals(null, activity.curveImage.getDrawable());
    }

    @Test
    public void eachModeSetsItsPeriodAndIsSaved() {
        MainActivity activity = Screens.start();
        Calendar today = Calendar.getInstance();
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime());
        activity.dayPicker.performClick();
        // Day mode starts and ends today. Month mode runs from the 1st to `getActualMaximum`, for
        // example 28, 30 or 31. Year mode runs from the first of January to the thirty-first of
        // December.
        assertEquals(now + now, activity.startDate + activity.endDate);
        activity.monthPicker.performClick();
        assertEquals(day(today, Calendar.DAY_OF_MONTH, 1) + day(today, Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH)),
                activity.startDate + activity.endDate);
        activity.yearPicker.performClick();
        assertEquals(now.substring(0, 4) + "-01-01" + now.substring(0, 4) + "-12-31", activity.startDate + activity.endDate);
        // The mode is saved, and the range text puts "~" between the dates on separate lines, with
        // "/" in place of "-".
        assertEquals(3, activity.preferences.getInt("data_display", 0));
        assertEquals(activity.startDate.replace('-', '/') + "\n~\n" + activity.endDate.replace('-', '/'), activity.dateRangeText.getText().toString());
    }

    @Test
    public void aCustomRangeIsTakenFromThePickerAndNotSaved() {
        MainActivity activity = Screens.start();
        int pay = Screens.addCategory(activity, "Pay", 1, "#00ff00");
        Screens.addRecord(activity, "2020-05-10 10:00:00", pay, "5");
        // The period is set directly before the picker opens.
        activity.startDate = "2020-05-09";
        activity.endDate = "2020-05-10";
        TimeZone zone = TimeZone.getDefault();
        // Picker items are UTC midnights, which in a zone behind UTC fall on the previous local
        // day. The checks below confirm that the range still names the tapped days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            activity.rangePicker.performClick();
            Screens.idle();
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
            View calendar = picker.requireDialog().getWindow().getDecorView();
            tapDay(calendar, LocalDate.of(2020, 5, 10));
            tapDay(calendar, LocalDate.of(2020, 5, 12));
            calendar.findViewById(com.google.android.material.R.id.confirm_button).performClick();
            Screens.idle();
        } finally {
            TimeZone.setDefault(zone);
        }
        // A custom range sets mode 4. The income of 5 comes from the record on the 10th. The saved
        // mode is not changed to 4.
        assertEquals(4, activity.dataDisplay);
        assertEquals("2020-05-10 2020-05-12", activity.startDate + " " + activity.endDate);
        assertEquals(activity.getString(R.string.tab_income) + "\n5", ((TextView) activity.secondTab).getText().toString());
        assertEquals(2, activity.preferences.getInt("data_display", 2));
    }

    @Test
    public void theBudgetIsBaseMoneyPlusIncomeLessExpense() {
        MainActivity activity = Screens.start();
        int food = Screens.addCategory(activity, "Food", 0, "#ff0000");
        // Dated on `startDate`, the 30 falls in the current period. The budget is base 100 +
        // income 0 - expense 30 = 70.
        Screens.addRecord(activity, activity.startDate + " 10:00:00", food, "30");
        Screens.click(activity.pages.get(0), activity.getString(R.string.budget));
        activity.baseMoneyInput.setText("100");
        Screens.click(activity.baseMoneyPanel, activity.getString(R.string.save));
        assertEquals(activity.getString(R.string.budget) + " 70", activity.incomeBudgetText.getText().toString());
        assertEquals(View.GONE, activity.panelLayout.getVisibility());
        // The base money is kept, so a new start reads it back as 100.
        assertEquals("100", Screens.start().baseMoney.toPlainString());
    }
}
