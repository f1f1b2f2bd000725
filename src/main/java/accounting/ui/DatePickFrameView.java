/*
 * A plain view that paints a frame over its whole area: a solid fill in one color resource, then
 * an outline in another color drawn on top. onSizeChanged records the current size in viewWidth
 * and viewHeight. onDraw uses those fields for the rectangle and for the stroke width, so nothing
 * has a real size until the first size change.
 */
package accounting.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.frost33.moneybook.R;

public class DatePickFrameView extends View {

    public float viewWidth;
    public float viewHeight;
    /**
     * Stroke width as a fraction of the view's height: a view 100 px tall gets a 2.2 px outline.
     */
    public double stroke_ratio = 0.022;  //類型：浮點數    /高度的比
    public Context context;

    public DatePickFrameView(Context context) {
        super(context);
        this.context = context;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // 重新繪製操作
        invalidate();
    }

    /**
     * 繪製日期選取框的填充與外框
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 定義框的邊界
        RectF rect = new RectF(0, 0, viewWidth, viewHeight);

        // 畫框的填充
        Paint paint_in = new Paint();
        paint_in.setStyle(Paint.Style.FILL); // 設置為填充模式
        paint_in.setStrokeCap(Paint.Cap.ROUND); //設置端點為圓形
        paint_in.setStrokeJoin(Paint.Join.ROUND);//設置線條連接處為圓形
        paint_in.setStrokeWidth((float) (viewHeight * stroke_ratio));
        paint_in.setAntiAlias(true); //防止邊緣的抗鋸齒
        paint_in.setColor(ContextCompat.getColor(context, R.color.pick_date_frame_in));
        // Half the width and height would give fully rounded ends, but both radii are multiplied
        // by 0 when drawn, so the corners stay square.
        float oval_x_ratio = Math.abs(rect.left - rect.right) / 2;
        float oval_y_ratio = Math.abs(rect.top - rect.bottom) / 2;
        // 圓角比例為 0，畫出直角框
        canvas.drawRoundRect(rect, oval_x_ratio * 0.0F, oval_y_ratio * 0.0F, paint_in);

        // 畫框的描邊
        Paint paint_out = new Paint();
        paint_out.setStyle(Paint.Style.STROKE); // 設置為描邊模式
        paint_out.setStrokeCap(Paint.Cap.ROUND); //設置端點為圓形
        paint_out.setStrokeJoin(Paint.Join.ROUND);//設置線條連接處為圓形
        paint_out.setStrokeWidth((float) (viewHeight * stroke_ratio));
        paint_out.setAntiAlias(true); //防止邊緣的抗鋸齒
        paint_out.setColor(ContextCompat.getColor(context, R.color.pick_date_frame_out));
        oval_x_ratio = Math.abs(rect.left - rect.right) / 2;
        oval_y_ratio = Math.abs(rect.top - rect.bottom) / 2;
        // Drawn after the fill so the outline sits on top; the stroke is centred on the
        // rectangle's edges, so half of its width lies outside the view's bounds.
        canvas.drawRoundRect(rect, oval_x_ratio * 0.0F, oval_y_ratio * 0.0F, paint_out);

    }
}
