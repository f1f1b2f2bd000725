/*
 * Test helpers shared by the activity tests. They start `MainActivity` through Robolectric, write
 * categories and records straight into its static database, read a record column back as
 * comma-joined text, and find and click views by type and text. Every helper that changes data
 * calls `refreshAll`, so the views reflect the new rows.
 */
package frost33.project.accountingbooks;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the app as its launcher does and drives what it posted. */
final class Screens {
    /**
     * The activity is taken through its lifecycle to visible, and then the main looper is idled so
     * its posted start-up work has run before the tests look at it.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return activity;
    }

    /** Lets posted work and 300 ms animations finish. */
    static void idle() {
        // Runs the tasks that are due and advances the looper clock by one second, past the
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * `side` goes into the category's "type" column; the tests pass 0 for expense categories and 1
     * for income ones. The insert's row id is returned as an int.
     */
    static int addCategory(MainActivity activity, String name, int side, String color) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", side);
        values.put("color", color);
        int id = (int) MainActivity.database.insert(MainActivity.typeTableName, null, values);
        activity.refreshAll();
        return id;
    }

    static int addRecord(MainActivity activity, String date, int category, String money) {
        ContentValues values = new ContentValues();
        values.put("data", date);
        values.put("typesetting_id", category);
        values.put("money", money);
        values.put("remark", "");
        int id = (int) MainActivity.database.insert(MainActivity.tableName, null, values);
        activity.refreshAll();
        return id;
    }

    /** One column of the record table, oldest first. */
    static String column(String name) {
        // An empty table gives an empty string. Ordering by `_id` keeps insertion order.
        Cursor cursor = MainActivity.database.rawQuery("SELECT " + name + " FROM " + MainActivity.tableName + " ORDER BY _id", null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(values.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        cursor.close();
        return values.toString();
    }

    /** Clicks the keypad's keys; del, clear and enter by their signs. */
    static void keys(MainActivity activity, String keys) {
        for (String key : keys.split(" ")) {
            // Any other word is used as the key's own text, so "1 2 + 3 =" clicks five keys.
            String sign = key.equals("del") ? "\u232B" : key.equals("clear") ? "C" : key.equals("enter") ? "\u21B5" : key;
            find(activity.keyboardPanel, TextView.class, sign).performClick();
        }
    }

    /** The first view under root of the given type, or with the given text. */
    static View find(View root, Class<?> type, String text) {
        // With a null `text`, the first view of the type matches. With a text given, the type must
        // be a `TextView` or a subclass of it. The search is depth first and gives null if nothing
        // matches.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        find(root, TextView.class, text).performClick();
        // Idles after the click so that any panel or page change it starts has finished.
        idle();
    }
}
