/*
 * Custom view that draws a filled rounded rectangle in colorIn across its whole bounds, then an
 * outline in colorOut over the same rectangle. onSizeChanged stores the size that becomes the
 * drawing rectangle. Each colour setter and each size change calls invalidate, so onDraw repaints
 * with the latest state. Both colours start from the same colour resource string.
 */
package accounting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.frost33.moneybook.R;

// 自定義圓形View
public class ColorCircleView extends View {
    /**
     * Packed ARGB ints from Color.parseColor; a setter given a string it cannot parse throws
     * IllegalArgumentException before assigning, so the old colour stays.
     */
    public int colorIn, colorOut;
    /**
     * Scales both corner radii: 1 gives a full ellipse, while 0.5 on a 100×60 view gives 25×15
     * corners.
     */
    public float scale = 1;
    /**
     * Zero until onSizeChanged runs, so nothing visible is drawn before the first layout.
     */
    public float width;
    public float height;


    @SuppressLint("ResourceType")
    public ColorCircleView(Context context) {
        super(context);

        //Circle_test
        colorIn = Color.parseColor(context.getString(R.color.circle_test_color));

        //Circle_test
        colorOut = Color.parseColor(context.getString(R.color.circle_test_color));

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rect= new RectF(0, 0, width, height);
        Paint paint = new Paint();

        //Fill
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(height*0); //邊線寬度
        paint.setAntiAlias(true); //邊線細緻
        paint.setColor(colorIn);
        canvas.drawRoundRect(rect , Math.abs(rect.left-rect.right)/2*scale, Math.abs(rect.top-rect.bottom)/2*scale, paint);

        //Border
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(height*0); //邊線寬度
        paint.setAntiAlias(true); //邊線細緻
        paint.setColor(colorOut);
        canvas.drawRoundRect(rect , Math.abs(rect.left-rect.right)/2*scale, Math.abs(rect.top-rect.bottom)/2*scale, paint);

    }

    //畫面長寬改變
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        invalidate();
    }

    public void set_Color_in(String s){
        colorIn = Color.parseColor(s);
        invalidate();
    }

    public void set_Color_out(String s){
        colorOut = Color.parseColor(s);
        invalidate();
    }
}
