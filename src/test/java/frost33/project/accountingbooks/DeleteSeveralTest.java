/*
 * Robolectric tests of the table page's multi-record delete mode. Each test adds records for the
 * current period, opens the table page, and turns delete mode on with the delete icon. Rows are
 * then tapped through the table's selection listener. The checks cover the marked count, the set
 * the table highlights, the frame drawn around marked rows, and which money values are left in the
 * record table after the delete button runs.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.frost33.moneybook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeleteSeveralTest {
    /**
     * Adds one expense category and then `count` records with amounts 1 to `count`, all on day 02
     * of the period. The first eight characters of `startDate` keep the year, the month and the
     * trailing dash, and "02 10:00:00" is appended to them. The method opens the table page last,
     * so the table has already loaded every record.
     */
    private MainActivity startWithRecords(int count) {
        MainActivity activity = Screens.start();
        int food = Screens.addCategory(activity, "Food", 0, "#ff0000");
        String today = activity.startDate.substring(0, 8) + "02 10:00:00";
        for (int i = 1; i <= count; i++) {
            Screens.addRecord(activity, today, food, String.valueOf(i));
        }
        activity.tablePickImage.performClick();
        return activity;
    }

    @Test
    public void markedRecordsAreDeletedTogether() {
        MainActivity activity = startWithRecords(3);
        activity.deleteIcon.performClick();
        assertEquals(activity.getString(R.string.DataDelete_status_on), activity.deleteStatusText.getText().toString());
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        // While delete mode is on, a selection marks the row instead of opening the number board.
        // The first and third records are marked here, which leaves the second one unmarked.
        activity.table.listener.onSelected(activity.table.ids.get(0));
        activity.table.listener.onSelected(activity.table.ids.get(2));
        assertEquals("2", activity.selectedCountView.getText().toString());
        assertEquals(activity.markedRecordIds, activity.table.highlightIds);
        Bitmap table = Bitmap.createBitmap(activity.table.width, activity.table.height, Bitmap.Config.ARGB_8888);
        activity.table.draw(new Canvas(table));
        // `row` is one row's height in pixels. The pixel at one and a half rows is in the first
        // record's row and gets the frame colour. The pixel at two and a half rows is in the
        // unmarked second record's row and stays fully transparent (0).
        int row = (int) (activity.table.height * activity.table.rowHeightRatio);
        assertEquals(activity.getColor(R.color.DataDelete_click_frame_on), table.getPixel(activity.table.width / 50, row * 3 / 2));
        assertEquals(0, table.getPixel(activity.table.width / 50, row * 5 / 2));
        assertEquals(View.GONE, activity.numberBoard.getVisibility());

        // Only the marked records (amounts 1 and 3) are deleted, so the stored column reads "2"
        // and the table reloads with one row.
        activity.deleteButton.performClick();
        assertEquals("2", Screens.column("money"));
        assertEquals(1, activity.table.ids.size());
        // A second tap on the icon leaves delete mode, and a row tap then opens the number board
        // again.
        activity.deleteIcon.performClick();
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
        assertEquals(activity.getString(R.string.DataDelete_status_off), activity.deleteStatusText.getText().toString());
        activity.table.listener.onSelected(activity.table.ids.get(0));
        assertEquals(View.VISIBLE, activity.numberBoard.getVisibility());
    }

    @Test
    public void aMarkedRowBelowTheFirstScreenfulIsDrawn() {
        MainActivity activity = startWithRecords(25);
        activity.deleteIcon.performClick();
        int last = activity.table.ids.get(24);
        activity.table.listener.onSelected(last);
        // The bitmap is twice the table's height so that the 25th row, drawn below the first
        // screenful, still falls inside it.
        Bitmap table = Bitmap.createBitmap(activity.table.width, activity.table.height * 2, Bitmap.Config.ARGB_8888);
        activity.table.draw(new Canvas(table));
        int row = activity.table.rowIds.indexOf(last);
        // The row's vertical middle is the mean of its top and bottom edges. `assertTrue` then
        // checks that the middle really lies past one table height.
        int middle = (int) ((activity.table.rowTops.get(row) + activity.table.rowBottoms.get(row)) / 2);
        assertTrue(middle > activity.table.height);
        assertEquals(activity.getColor(R.color.DataDelete_click_frame_on), table.getPixel(activity.table.width / 50, middle));
    }

    @Test
    public void aSecondTapUnmarksAndAnEmptyDeleteChangesNothing() {
        MainActivity activity = startWithRecords(3);
        activity.deleteIcon.performClick();
        int first = activity.table.ids.get(0);
        activity.table.listener.onSelected(first);
        // Tapping the same row twice toggles the mark off again.
        activity.table.listener.onSelected(first);
        assertTrue(activity.markedRecordIds.isEmpty());
        assertEquals("0", activity.selectedCountView.getText().toString());
        // Deleting with nothing marked leaves all three amounts in place.
        activity.deleteButton.performClick();
        assertEquals("1,2,3", Screens.column("money"));

        activity.table.listener.onSelected(first);
        // After the row is marked again, tapping the third child of `checkBoxLayout` clears the
        // marks, and the panel stays shown.
        activity.checkBoxLayout.getChildAt(2).performClick();
        assertTrue(activity.markedRecordIds.isEmpty());
        assertEquals(View.VISIBLE, activity.panel.getVisibility());
    }
}
