/*
 * Applies one preset colour to the colour editor when its swatch is clicked. The listener holds a
 * list of colour resource ids and its own index into that list. On a click it resolves the
 * resource, splits it into red, green and blue, and stores those in the activity's shared channel
 * values. It then repaints the preview and labels and moves the three sliders to match.
 */
package accounting.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import frost33.project.accountingbooks.MainActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

    public class ColorPresetClickListener implements View.OnClickListener {
        public final MainActivity activity;
        /**
         * This is a raw list, and each element must be an Integer colour resource id because
         * onClick casts it.
         */
        public final ArrayList presets;
        public final int presetIndex;
        public final TextView preview;
        public final OutlinedAutoSizeTextView redLabel;
        public final OutlinedAutoSizeTextView greenLabel;
        public final OutlinedAutoSizeTextView blueLabel;
        public final SeekBar redBar;
        public final SeekBar greenBar;
        public final SeekBar blueBar;

        public ColorPresetClickListener(MainActivity activity,
                                        ArrayList presets,
                                        int presetIndex,
                                        TextView preview,
                                        OutlinedAutoSizeTextView redLabel,
                                        OutlinedAutoSizeTextView greenLabel,
                                        OutlinedAutoSizeTextView blueLabel,
                                        SeekBar redBar,
                                        SeekBar greenBar,
                                        SeekBar blueBar) {
            this.activity = activity;
            this.presets = presets;
            this.presetIndex = presetIndex;
            this.preview = preview;
            this.redLabel = redLabel;
            this.greenLabel = greenLabel;
            this.blueLabel = blueLabel;
            this.redBar = redBar;
            this.greenBar = greenBar;
            this.blueBar = blueBar;
        }

        @Override
        public void onClick(View v) {
            // get throws IndexOutOfBoundsException when presetIndex is past the end of the list.
            // The cast throws ClassCastException for an element that is not an Integer.
            int colorInt = ContextCompat.getColor(activity.getApplicationContext(), (Integer) presets.get(presetIndex));
            int colorRed = Color.red(colorInt);
            int colorGreen = Color.green(colorInt);
            int colorBlue = Color.blue(colorInt);

            // All three channels are stored before any slider moves. setProgress can fire a bar's
            // change listener, and a listener that reads these shared values, as the slider
            // listeners do, then sees the full preset colour rather than a mix of old and new
            // channels.
            activity.redValue = colorRed;
            activity.greenValue = colorGreen;
            activity.blueValue = colorBlue;

            // The logged alpha is the fixed 255. The alpha of the resolved colour is never read.
            String str_a = "a：" + String.valueOf(255) + "，" + "r：" + String.valueOf(colorRed)
                    + "，" + "g：" + String.valueOf(colorGreen) + "，" + "b：" + String.valueOf(colorBlue);
            Log.i("my_see", str_a);

            // Alpha is dropped here, so a translucent preset appears opaque in the preview.
            String newColor = String.format("#%02x%02x%02x",
                    colorRed,
                    colorGreen,
                    colorBlue);
            preview.setBackgroundColor(Color.parseColor(newColor));
            redLabel.setText(String.valueOf(activity.redValue));
            greenLabel.setText(String.valueOf(activity.greenValue));
            blueLabel.setText(String.valueOf(activity.blueValue));

            redBar.setProgress(activity.redValue);
            greenBar.setProgress(activity.greenValue);
            blueBar.setProgress(activity.blueValue);
        }
    }
