/*
 * An image span that centres its drawable vertically on the text instead of resting it on the
 * baseline. getSize moves the line's font metrics around the text's vertical centre to fit the
 * icon. draw then translates the canvas so the drawable's centre lands on that same point.
 */
package accounting.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text centre is y + descent - fontHeight/2, and subtracting half the icon height
        // gives the icon's top. With y 100, ascent -40, descent 10 and a 30 px icon: 100 + 10 - 25
        // - 15 = 70.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2
                - (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable b = getDrawable();
        Rect bounds = b.getBounds();

        // fm is null when only the width is being measured, and the metrics are then left
        // unchanged.
        if (fm != null) {
            Paint.FontMetricsInt fmpy = paint.getFontMetricsInt();
            int fontHeight = fmpy.descent - fmpy.ascent;
            int iconHeight = bounds.bottom - bounds.top;

            // The centre is measured relative to the baseline. With ascent -40 and descent 10 it
            // is -15, so a 30 px icon sets ascent to -30 and descent to 0.
            int centerY = fmpy.ascent + fontHeight / 2;
            fm.ascent = centerY - iconHeight / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + iconHeight / 2;
            fm.bottom = fm.descent;
        }

        // The returned width is bounds.right, which equals the icon width only when the bounds
        // start at left 0.
        return bounds.right;
    }
}
