/*
 * Robolectric tests of the first and second launch. They check that start-up creates the record
 * and category tables, selects the statistics pick among the four top picks, and keeps one user
 * row across launches. They also check that the period mode saved in the "money_book" preferences
 * is restored.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheBookAndShowsTheStatisticsUnderFourPicks() {
        MainActivity activity = Screens.start();
        // Both table names are bound as parameters, so a count of 2 means that both tables exist.
        Cursor tables = MainActivity.database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)",
                new String[]{MainActivity.tableName, MainActivity.typeTableName});
        assertEquals(2, tables.getCount());
        tables.close();
        assertEquals(4, activity.topPickImages.size());
        assertTrue(activity.topPickSelected.get(0));
        assertEquals(View.VISIBLE, activity.pages.get(0).getVisibility());

        // Tapping the table pick shows page 1, hides page 0 and moves the selection. The selected
        // image is laid out wider than the others.
        activity.tablePickImage.performClick();
        assertEquals(View.VISIBLE, activity.pages.get(1).getVisibility());
        assertEquals(View.GONE, activity.pages.get(0).getVisibility());
        assertFalse(activity.topPickSelected.get(0));
        assertTrue(activity.tablePickImage.getLayoutParams().width > activity.circlePickImage.getLayoutParams().width);
    }

    @Test
    public void secondStartKeepsTheUserRowAndRestoresThePeriodMode() {
        Screens.start();
        // Year mode (3) is saved before the second start, which should then set the period to
        // begin on the first of January.
        RuntimeEnvironment.getApplication().getSharedPreferences("money_book", Context.MODE_PRIVATE)
                .edit().putInt("data_display", 3).commit();
        MainActivity activity = Screens.start();
        Cursor users = MainActivity.database.rawQuery("SELECT _id FROM user_table", null);
        assertEquals(1, users.getCount());
        users.close();
        assertEquals(3, activity.dataDisplay);
        assertTrue(activity.startDate.endsWith("-01-01"));
    }
}
