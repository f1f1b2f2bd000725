/*
 * Implements the colour-wheel change listener and keeps the activity, a value label, three
 * outlined text views and three seek bars as final fields. Each field is assigned exactly once, in
 * the constructor.
 */
package frost33.project.accountingbooks;

import android.widget.SeekBar;
import android.widget.TextView;

import accounting.ui.OutlinedAutoSizeTextView;

/**
 * Color change listener holding the seek bars and their value labels.
 */
public class SeekBarHolder implements ColorWheelView.OnColorChangedListener {

    public final TextView valueLabel;

    public final OutlinedAutoSizeTextView firstValue;

    public final OutlinedAutoSizeTextView secondValue;

    public final OutlinedAutoSizeTextView thirdValue;

    public final SeekBar firstSeekBar;

    public final SeekBar secondSeekBar;

    public final SeekBar thirdSeekBar;

    public final MainActivity activity;

    /**
     * Each argument is stored as given, with no null checks, and the first, second and third views
     * and seek bars are kept in the order they were passed.
     */
    public SeekBarHolder(MainActivity activity, TextView valueLabel, OutlinedAutoSizeTextView firstValue, OutlinedAutoSizeTextView secondValue, OutlinedAutoSizeTextView thirdValue, SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar) {
        this.activity = activity;
        this.valueLabel = valueLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
        this.thirdSeekBar = thirdSeekBar;
    }

}
