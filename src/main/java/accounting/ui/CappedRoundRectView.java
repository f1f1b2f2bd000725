/*
 * Draws a filled rounded rectangle and then an outline of the same shape, both sized from the
 * view's own dimensions. onSizeChanged records width and height. onDraw derives the stroke width
 * as height times strokeRatio and each corner radius as cornerRatio times half of the rectangle's
 * width or height. The roundLeft and roundRight flags push some edges of the rectangle half a
 * stroke past the view's bounds. The two colour setters parse a colour string and request a
 * redraw.
 */
package accounting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CappedRoundRectView extends View {
    //-------------------- Settings --------------------
    public float width;
    public float height;
    public int strokeColor;
    public int fillColor;
    public float strokeWidth = 0;
    /**
     * This is the fraction of the view height used as the stroke width, and the constructor
     * argument replaces the default. At 0.022, a 100 px tall view gets a 2.2 px stroke.
     */
    public float strokeRatio = 0.022f;
    /**
     * Scales the corner radii. 0 gives square corners, and 1 gives radii of half the width and
     * half the height.
     */
    public float cornerRatio = 0.0f;
    /**
     * With both flags false, onDraw uses a rectangle that exactly matches the view bounds.
     */
    public boolean roundLeft = false;
    public boolean roundRight = false;

    //--------------------------------------------------
    @SuppressLint("ResourceType")
    public CappedRoundRectView(Context context, float set_cornerzoom, float set_strokezoom) {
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

        // Recomputed on every draw so it follows the latest height. A height of 200 with a ratio
        // of 0.022 gives 4.4 px.
        strokeWidth = height * strokeRatio;

        // roundLeft alone widens the rectangle by half a stroke on both the left and right. Adding
        // roundRight also lifts the top by half a stroke. roundRight alone lifts only the top.
        // Stroke 4 on a 100x40 view with both flags gives the rectangle (-2, -2, 102, 40).
        if (roundLeft) {
            RectF attention_Rect_1 = new RectF(
                    0 - strokeWidth / 2,
                    0,
                    strokeWidth / 2 + width,
                    height
            );
            if (roundRight) {
                RectF attention_Rect_1_2 = new RectF(
                        0 - strokeWidth / 2,
                        0 - strokeWidth / 2,
                        strokeWidth / 2 + width,
                        height
                );
                attention_Rect_1 = attention_Rect_1_2;
            }
            rect.set(attention_Rect_1);
        } else {
            if (roundRight) {
                RectF attention_Rect_1_3 = new RectF(
                        0,
                        0 - strokeWidth / 2,
                        width,
                        height
                );
                rect.set(attention_Rect_1_3);
            }
        }

        //填满----------------------------------------------------------------------------
        paint.setStyle(Paint.Style.FILL);//填充
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(fillColor);//填充颜色

        // The radii come from the possibly widened rectangle. Width 100, height 40 and cornerRatio
        // 0.5 with no flags give radii 25 and 10.
        canvas.drawRoundRect(
                rect,
                cornerRatio * ((Math.abs(rect.left - rect.right)) / 2),
                cornerRatio * ((Math.abs(rect.top - rect.bottom)) / 2),
                paint
        );

        //边框----------------------------------------------------------------------------
        paint.setStyle(Paint.Style.STROKE);//只绘制图形轮廓
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true); //抗锯齿(开启),画面更加平滑
        paint.setColor(strokeColor);

        // The outline reuses the same rectangle and radii and is drawn after the fill, so it sits
        // on top of the fill's edge.
        canvas.drawRoundRect(
                rect,
                cornerRatio * ((Math.abs(rect.left - rect.right)) / 2),
                cornerRatio * ((Math.abs(rect.top - rect.bottom)) / 2),
                paint
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. In that case
     * the previous colour stays.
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
