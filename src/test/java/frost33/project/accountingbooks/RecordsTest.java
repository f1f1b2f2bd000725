/*
 * Robolectric tests of record entry on the number board. They cover adding, editing and deleting
 * records, checking the amount, and using the keypad's formula evaluation and the date and time
 * dialogs. Results are read back from the database with `Screens.column` and from the activity's
 * fields and views.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.frost33.moneybook.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Test
    public void addEditAndDeleteARecordOnTheNumberBoard() {
        MainActivity activity = Screens.start();
        int food = Screens.addCategory(activity, "Food", 0, "#ff0000");
        int pay = Screens.addCategory(activity, "Pay", 1, "#00ff00");

        // The "+" on the statistics page opens the board, and the keys "12+3=" give 15. The second
        // record comes from the table page's add button with the second category image picked, so
        // its category is `pay`.
        Screens.click(activity.pages.get(0), "+");
        Screens.keys(activity, "1 2 + 3 =");
        activity.remarkInput.setText("lunch");
        activity.addRecordButton.performClick();
        Screens.click(activity.pages.get(1), activity.getString(R.string.add));
        activity.secondPickImage.performClick();
        Screens.keys(activity, "7");
        activity.addRecordButton.performClick();
        assertEquals("15,7", Screens.column("money"));
        assertEquals(food + "," + pay, Screens.column("typesetting_id"));
        assertEquals(View.GONE, activity.numberBoard.getVisibility());
        assertEquals(2, activity.table.ids.size());

        // Selecting a row loads its amount and remark into the board and shows the update button.
        // Then "clear 8" replaces the 15.
        activity.table.listener.onSelected(activity.table.ids.get(0));
        assertEquals("15", activity.moneyInput.getText().toString());
        assertEquals("lunch", activity.remarkInput.getText().toString());
        assertEquals(View.VISIBLE, activity.updateRecordButton.getVisibility());
        Screens.keys(activity, "clear 8");
        activity.updateRecordButton.performClick();
        assertEquals("8,7", Screens.column("money"));

        activity.table.listener.onSelected(activity.table.ids.get(1));
        activity.deleteRecordButton.performClick();
        assertEquals("8", Screens.column("money"));
        // Index 3 of each `periodRecords` row holds the money, and only the record with 8 is left.
        assertEquals("8", activity.periodRecords.get(0)[3]);
    }

    @Test
    public void anEmptyOrZeroAmountIsRefusedAndOthersAreNormalised() {
        MainActivity activity = Screens.start();
        Screens.addCategory(activity, "Food", 0, "#ff0000");
        activity.handleCommand("open");
        // The board refuses an amount of 0.0: the warning shows and the record table stays empty,
        // so the joined column is "".
        Screens.keys(activity, "0 . 0");
        activity.addRecordButton.performClick();
        assertEquals(View.VISIBLE, activity.moneyWarning.getVisibility());
        assertEquals("", Screens.column("money"));

        // The grouping comma is stripped and the trailing zero dropped, so "1,200.50" is stored as
        // 1200.5.
        activity.moneyInput.setText("1,200.50");
        activity.addRecordButton.performClick();
        assertEquals("1200.5", Screens.column("money"));
    }

    @Test
    public void theKeypadEvaluatesItsFormulaAndRefusesABrokenOne() {
        MainActivity activity = Screens.start();
        activity.handleCommand("open");
        // Trace: a second operator replaces the first, so "+*" becomes "*". The second "." is
        // ignored, and "del" removes the 5, which gives "2*3.4". The money field shows the value
        // so far, 6.8.
        Screens.keys(activity, "2 + * 3 . . 5 del 4");
        assertEquals("2*3.4", activity.formulaText.getText().toString());
        assertEquals("6.8", activity.moneyInput.getText().toString());
        // 6.8 - 10/4 = 6.8 - 2.5 = 4.3, and "=" collapses the formula to that result.
        Screens.keys(activity, "- 1 0 / 4 =");
        assertEquals("4.3", activity.formulaText.getText().toString());

        // Dividing by zero is refused. The formula is kept, the money field is cleared and the
        // warning shows. `evaluate` gives null for a formula that ends with an operator.
        Screens.keys(activity, "/ 0 =");
        assertEquals(View.VISIBLE, activity.moneyWarning.getVisibility());
        assertEquals("4.3/0", activity.formulaText.getText().toString());
        assertEquals("", activity.moneyInput.getText().toString());
        assertNull(MainActivity.evaluate("12+"));

        // The enter key hides the keypad and shows the button that brings it back.
        Screens.keys(activity, "clear 9 enter");
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.showKeyboardButton.getVisibility());
        activity.showKeyboardButton.performClick();
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
    }

    @Test
    public void thePickedDateAndTimeBecomeTheRecordDate() {
        MainActivity activity = Screens.start();
        activity.handleCommand("open");
        activity.dateTimeView.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `updateDate` takes a zero-based month, so 2 becomes "03" in the stored value.
        date.updateDate(2026, 2, 5);
        // a zone where it is now 15:00 or so: the time before one is picked is on the 24-hour clock
        TimeZone zone = TimeZone.getDefault();
        // The offset is chosen so that the local hour is 15. For example, with a UTC hour of 20,
        // (15 - 20 + 36) % 24 - 12 = -5, so the zone is GMT-5 and the local time is 15:00. The
        // result always lies in -12..11. The `finally` block restores the default zone even if the
        // click throws.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        try {
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
        } finally {
            TimeZone.setDefault(zone);
        }
        // On a 12-hour clock this would read 03. The bound of 13 leaves room for the test starting
        // shortly before 15:00 local time.
        assertTrue(Integer.parseInt(activity.dateTimeValue.substring(11, 13)) >= 13);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The value is stored as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy/MM/dd" with two spaces
        // before "HH:mm".
        assertEquals("2026-03-05 09:05:00", activity.dateTimeValue);
        assertEquals("2026/03/05  09:05", activity.dateTimeView.getText().toString());
    }
}
