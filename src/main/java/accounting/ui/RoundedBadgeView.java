/*
 * Draws a filled, outlined rounded rectangle. The vertical corner radius is always half the
 * height, so the ends are fully rounded, while the horizontal radius is cornerRatio times half the
 * width. The size comes from onSizeChanged, and the stroke width is recomputed from the height on
 * every draw. The two colour setters parse a colour string and trigger a redraw.
 */
package accounting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

public class RoundedBadgeView extends View {
    //-------------------- Settings --------------------
    public float width;
    public float height;
    public int strokeColor;
    public int fillColor;
    public float strokeWidth = 0;
    public float strokeRatio = 0.022f;
    /**
     * The constructor argument replaces this default. It scales only the horizontal radius.
     */
    public float cornerRatio = 0.25f;
    /**
     * Used only to configure textPaint at the end of onDraw.
     */
    public float textSize = 15f;

    //--------------------------------------------------
    @SuppressLint("ResourceType")
    public RoundedBadgeView(Context context, float set_cornerzoom, float set_strokezoom) {
        super(context);
        cornerRatio = set_cornerzoom;
        strokeRatio = set_strokezoom;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final RectF rect = new RectF(0, 0, width, height);
        Paint paint = new Paint();

        // A height of 40 with a ratio of 0.022 gives a stroke of 0.88 px.
        strokeWidth = height * strokeRatio;

        //填满----------------------------------------------------------------------------
        paint.setStyle(Paint.Style.FILL);//填充
        // The stroke width has no effect on the fill pass. It is set again before the outline is
        // drawn.
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(fillColor);//填充颜色

        // Width 120, height 40 and cornerRatio 0.25 give a horizontal radius of 15 and a vertical
        // radius of 20.
        canvas.drawRoundRect(
                rect,
                cornerRatio * ((Math.abs(rect.left - rect.right)) / 2),
                1 * ((Math.abs(rect.top - rect.bottom) / 2)),
                paint
        );

        //边框----------------------------------------------------------------------------
        paint.setStyle(Paint.Style.STROKE);//只绘制图形轮廓
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true); //设置抗锯齿(开启),画面更加平滑
        paint.setColor(strokeColor);

        // The outline is centred on the rectangle's edge, so half of the stroke falls outside the
        // view bounds.
        canvas.drawRoundRect(
                rect,
                cornerRatio * ((Math.abs(rect.left - rect.right)) / 2),
                1 * ((Math.abs(rect.top - rect.bottom) / 2)),
                paint
        );

        //以下是文字--------------------------------------------------------------------
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        //重绘
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, and the old fill
     * colour then stays.
     */
    public void set_Color_in(String color) {
        fillColor = Color.parseColor(color);
        invalidate();
    }

    public void set_Color_out(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }
}
