/*
 * On click, reads the color resource at position index in colors and splits the resolved color
 * into red, green and blue. It stores those channels in the activity's redValue, greenValue and
 * blueValue and shows the color in preview. The three labels and three seek bars are then set from
 * those shared activity fields, so the slider positions and the label text match the picked
 * swatch.
 */
package accounting.ui;

import androidx.core.content.ContextCompat;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import frost33.project.accountingbooks.MainActivity;

import java.util.ArrayList;

/**
 * 選取顏色
 */
public class ColorPickClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * A raw list whose entries are cast to Integer and used as color resource ids; index must be
     * within its bounds or get throws.
     */
    public final ArrayList colors;
    public final int index;
    public final TextView preview;
    public final OutlinedAutoSizeTextView redLabel;
    public final OutlinedAutoSizeTextView greenLabel;
    public final OutlinedAutoSizeTextView blueLabel;
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar blueBar;

    public ColorPickClickListener(MainActivity activity, ArrayList colors, int index, TextView preview, OutlinedAutoSizeTextView redLabel,
                                  OutlinedAutoSizeTextView greenLabel, OutlinedAutoSizeTextView blueLabel, SeekBar redBar, SeekBar greenBar, SeekBar blueBar) {
        this.activity = activity;
        this.colors = colors;
        this.index = index;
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
        // The channels and the preview both come from the value returned by ContextCompat.getColor.
        int color = ContextCompat.getColor(activity.getApplicationContext(), (Integer) colors.get(index));
        // Each channel is 0–255: a resource resolving to 0xFF3366CC gives r 51, g 102, b 204.
        int r_s = Color.red(color);
        int g_s = Color.green(color);
        int b_s = Color.blue(color);
        activity.redValue = r_s;
        activity.greenValue = g_s;
        activity.blueValue = b_s;
        // 將預覽顏色設定為對應的顏色
        Log.i("my_see", "a：" + String.valueOf(255) + "，r：" + String.valueOf(r_s) + "，g：" + String.valueOf(g_s) + "，b：" + String.valueOf(b_s));
        String.format("#%02x%02x%02x", r_s, g_s, b_s);
        preview.setBackgroundColor(color);

        redLabel.setText(String.valueOf(activity.redValue));
        greenLabel.setText(String.valueOf(activity.greenValue));
        blueLabel.setText(String.valueOf(activity.blueValue));
        // Progress values are the same 0–255 channels shown in the labels.
        redBar.setProgress(activity.redValue);
        greenBar.setProgress(activity.greenValue);
        blueBar.setProgress(activity.blueValue);

    }
}
