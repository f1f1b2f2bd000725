/*
 * Drives MainActivity's category editor from start to finish and checks what lands in the category
 * table. Each category is chosen by the colour wheel, the RGB sliders or a preset button, then
 * saved, reopened and renamed. A second test checks that an empty name is refused and that a photo
 * returned by the content picker is stored with the category. categories() turns the table into
 * one string so that a single assertion covers names, types, colours and photos together.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import accounting.ui.ColorPickClickListener;
import accounting.ui.OutlinedAutoSizeTextView;

import com.frost33.moneybook.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoriesTest {
    /**
     * Writes each row as "name type colour photo;" in _id order. A null photo column comes out as
     * "null", because StringBuilder appends a null String as that word, and an empty table gives
     * "".
     */
    private static String categories() {
        Cursor cursor = MainActivity.database.rawQuery("SELECT name, type, color, photo FROM " + MainActivity.typeTableName + " ORDER BY _id", null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(' ').append(cursor.getInt(1)).append(' ').append(cursor.getString(2))
                    .append(' ').append(cursor.getString(3)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    /**
     * Reaches the category panel the way a user would, through the settings image and then the
     * categories option.
     */
    private static MainActivity openPanel() {
        MainActivity activity = Screens.start();
        activity.settingPickImage.performClick();
        activity.categoriesOption.performClick();
        Screens.idle();
        return activity;
    }

    @Test
    public void categoriesTakeTheirColourFromTheWheelTheSlidersOrAPreset() {
        MainActivity activity = openPanel();
        activity.inputField.setText("Food");
        Bitmap name = Bitmap.createBitmap(activity.inputField.getWidth(), activity.inputField.getHeight(), Bitmap.Config.ARGB_8888);
        activity.inputField.draw(new Canvas(name));
        int[] pixels = new int[name.getWidth() * name.getHeight()];
        name.getPixels(pixels, 0, name.getWidth(), 0, 0, name.getWidth(), name.getHeight());
        // At least one drawn pixel of the name field must exactly match the circle_date_txv_in
        // colour.
        assertTrue(IntStream.of(pixels).anyMatch(pixel -> pixel == activity.getColor(R.color.circle_date_txv_in)));
        ColorWheelView wheel = (ColorWheelView) Screens.find(activity.customTagPanel, ColorWheelView.class, null);
        long now = SystemClock.uptimeMillis();
        // A single MOVE near the right edge at mid-height, with no DOWN before it, must land on a
        // red hue, as the next assertion requires.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, wheel.getWidth() - 2, wheel.getHeight() / 2f, 0));
        assertTrue(activity.redValue > 200 && activity.greenValue < 100 && activity.blueValue < 100);
        SeekBar red = (SeekBar) Screens.find(activity.customTagPanel, SeekBar.class, null);
        // The first SeekBar in the panel is the red slider, so the wheel also moves the sliders.
        assertEquals(activity.redValue, red.getProgress());
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));
        // Builds lower-case two-digit hex for each channel, matching the stored form; for example,
        // red 250, green 10 and blue 5 give "#fa0a05".
        String wheelColour = String.format("#%02x%02x%02x", activity.redValue, activity.greenValue, activity.blueValue);

        activity.openPanel(activity.customTagPanel);
        Screens.idle();
        activity.inputField.setText("Pay");
        // The second toggle marks the category as type 1, while Food, saved without it, is type 0.
        activity.secondToggleButton.performClick();
        LinearLayout sliders = (LinearLayout) red.getParent();
        // Red, green and blue sliders sit next to each other, and the row after blue holds the
        // preset buttons.
        int first = sliders.indexOfChild(red);
        // 10, 200 and 30 become 0a, c8 and 1e, so Pay is stored as #0ac81e.
        red.setProgress(10);
        ((SeekBar) sliders.getChildAt(first + 1)).setProgress(200);
        ((SeekBar) sliders.getChildAt(first + 2)).setProgress(30);
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));

        activity.openPanel(activity.customTagPanel);
        Screens.idle();
        activity.inputField.setText("Gift");
        activity.secondToggleButton.performClick();
        ((LinearLayout) sliders.getChildAt(first + 3)).getChildAt(2).performClick();
        // The preset clicked in the row after the blue slider is stored as #669900, per the
        // assertion below.
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));
        OutlinedAutoSizeTextView label = new OutlinedAutoSizeTextView(activity);
        SeekBar bar = new SeekBar(activity);
        TextView preview = new TextView(activity);
        // A separate listener built on throwaway views with a one-colour list checks that a click
        // paints the preview with the list's colour at index 0.
        new ColorPickClickListener(activity, new ArrayList<>(List.of(android.R.color.holo_red_dark)), 0, preview, label, label, label, bar, bar, bar)
                .onClick(preview);
        assertEquals(activity.getColor(android.R.color.holo_red_dark), ((ColorDrawable) preview.getBackground()).getColor());

        // Food is the only type 0 row and Pay and Gift are type 1, which matches one child in the
        // first list and two in the second.
        assertEquals("Food 0 " + wheelColour + " null;Pay 1 #0ac81e null;Gift 1 #669900 null;", categories());
        assertEquals(1, activity.firstItemList.getChildCount());
        assertEquals(2, activity.secondItemList.getChildCount());

        activity.openPanel(activity.customTagPanel);
        Screens.idle();
        activity.categoryListTab.performClick();
        // Child 1 is Pay, the second row, and clicking it loads its name into the editor.
        activity.pageList.getChildAt(1).performClick();
        assertEquals("Pay", activity.inputField.getText().toString());
        activity.inputField.setText("Salary");
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));
        // The renamed row keeps Pay's type and colour, and it is not the first row, since it
        // follows a ';'.
        assertTrue(categories().contains(";Salary 1 #0ac81e null;"));
    }

    @Test
    public void anEmptyNameIsRefusedAndAPickedPhotoIsKept() {
        MainActivity activity = openPanel();
        // Saving with the name still empty shows the warning, writes no row and leaves the panel
        // open.
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));
        assertEquals(View.VISIBLE, activity.nameWarning.getVisibility());
        assertEquals("", categories());
        assertEquals(View.VISIBLE, activity.panelLayout.getVisibility());

        activity.photoIcon.performClick();
        // Robolectric records the picker request instead of starting it, so the test can answer
        // it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri photo = Uri.parse("content://photos/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is registered so that decoding the returned URI yields a drawable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(activity.photoTarget.getDrawable());
        activity.inputField.setText("Trip");
        Screens.click(activity.customTagPanel, activity.getString(R.string.save));
        // With no colour chosen the row gets #9e9e9e and type 0, and the photo column keeps the
        // returned URI as text.
        assertEquals("Trip 0 #9e9e9e content://photos/7;", categories());
    }
}
