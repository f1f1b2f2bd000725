/*
 * A text view that draws its text twice to get an outline: first as a stroke in outlineColor with
 * width outlineWidth, then filled in textColor on top. Both paint fields hold the paint returned
 * by getPaint. onDraw switches that one paint between stroke and fill styles around the two
 * super.onDraw calls. onSizeChanged keeps the current size for getWidht and getmHeight, and
 * initAutoSize turns on uniform text auto-sizing.
 */
package accounting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlinedAutoSizeTextView extends AppCompatTextView {
    public int textColor = 0xFFFFFFFF;
    public int outlineColor = 0xFF000000;
    public float fillStrokeWidth = 3;
    /**
     * The default outline is 2.6 dp converted to pixels and truncated: at density 3 it is (int)
     * 7.8 = 7.
     */
    public float outlineWidth = (int) (2.6 * getResources().getDisplayMetrics().density);
    public float viewWidth = 0;
    public float viewHeight = 0;
    public Paint outlinePaint = getPaint();
    public Paint fillPaint = getPaint();

    public OutlinedAutoSizeTextView(Context context) {
        super(context, null);
    }

    public void initAutoSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
        } else {
            setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Auto-size range is 10 to 3000 sp in 1 sp steps, so the text is scaled to the largest
            // size in that range that fits the view.
            setAutoSizeTextTypeUniformWithConfiguration(10, 3000, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            setAutoSizeTextTypeUniformWithConfiguration(10, 3000, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    public void setStrokeSizes(int height, int stroke) {
        // height / 3 is integer division done before scaling by density: height 10 at density 2
        // gives 3 × 2 = 6 px.
        outlineWidth = height / 3 * getResources().getDisplayMetrics().density;
        fillStrokeWidth = stroke;
        requestLayout();
        invalidate();

    }

    public float getWidht() {
        return viewWidth;
    }

    public float getmHeight() {
        return viewHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //draw text's edge line
        setTextColor(outlineColor);
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);

        // The first pass draws only the stroke in the outline color; the second pass below fills
        // the glyphs in textColor over it, leaving the outer part of the stroke visible as the
        // edge.
        super.onDraw(canvas);
        setTextColor(textColor);
        fillPaint.setStrokeWidth(fillStrokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        invalidate();
    }

    public void setText_in_Color(int color) {
        textColor = color;
        outlinePaint.setColor(textColor);
        fillPaint.setColor(outlineColor);
        requestLayout();
        invalidate();
    }

    public void setText_out_Color(int color) {
        outlineColor = color;
        outlinePaint.setColor(textColor);
        fillPaint.setColor(outlineColor);
        requestLayout();
        invalidate();
    }
}
