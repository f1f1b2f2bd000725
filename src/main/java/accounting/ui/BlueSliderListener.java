/*
 * Stores the blue SeekBar's progress in the activity's shared blueValue. It then rebuilds the
 * preview colour from all three shared channel values and refreshes the three number labels. The
 * red and green slider listeners take the same steps, so after any slider moves, the preview and
 * labels match the activity's current redValue, greenValue and blueValue.
 */
package accounting.ui;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import frost33.project.accountingbooks.MainActivity;

public class BlueSliderListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;
    public final TextView preview;
    public final OutlinedAutoSizeTextView redLabel;
    public final OutlinedAutoSizeTextView greenLabel;
    public final OutlinedAutoSizeTextView blueLabel;

    public BlueSliderListener(MainActivity activity,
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
        activity.blueValue = progress;
        // 拼出新颜色
        String newColor = String.format("#%02x%02x%02x",
                activity.redValue,
                activity.greenValue,
                activity.blueValue);
        // %02x pads each channel to two hex digits, so red 10, green 200, blue 5 gives "#0ac805",
        // the six-digit form Color.parseColor accepts. Each channel is expected to stay within
        // 0..255.
        preview.setBackgroundColor(Color.parseColor(newColor));
        redLabel.setText(String.valueOf(activity.redValue));
        greenLabel.setText(String.valueOf(activity.greenValue));
        blueLabel.setText(String.valueOf(activity.blueValue));
    }

    /**
     * Touch start and stop need no handling, because every progress change already updates the
     * colour and labels.
     */
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
