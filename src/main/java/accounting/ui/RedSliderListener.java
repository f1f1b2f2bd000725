/*
 * Stores the red SeekBar's progress in the activity's redValue. It then recomposes the preview
 * colour from that value and the green and blue values already stored on the activity. All three
 * labels are refreshed each time, so they match the shared values even if another listener changed
 * them.
 */
package accounting.ui;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import frost33.project.accountingbooks.MainActivity;

public class RedSliderListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;
    public final TextView preview;
    public final OutlinedAutoSizeTextView redLabel;
    public final OutlinedAutoSizeTextView greenLabel;
    public final OutlinedAutoSizeTextView blueLabel;

    public RedSliderListener(MainActivity activity,
                             TextView preview,
                             OutlinedAutoSizeTextView redLabel,
                             OutlinedAutoSizeTextView greenLabel,
                             OutlinedAutoSizeTextView blueLabel) {
        this.activity = activity;
        this.preview = preview;
        this.redLabel = redLabel;
        this.greenLabel = greenLabel;
        this.blueLabel = blueLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.redValue = progress;
        // "%02x" gives two lowercase hex digits per channel: red 128, green 0, blue 64 become
        // "#800040". Color.parseColor accepts this form while each channel is within 0..255.
        String newColor = String.format("#%02x%02x%02x",
                activity.redValue,
                activity.greenValue,
                activity.blueValue);
        preview.setBackgroundColor(Color.parseColor(newColor));
        redLabel.setText(String.valueOf(activity.redValue));
        greenLabel.setText(String.valueOf(activity.greenValue));
        blueLabel.setText(String.valueOf(activity.blueValue));
    }

    /**
     * Touch start and stop need no work here, since onProgressChanged already updates the colour
     * and labels.
     */
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
