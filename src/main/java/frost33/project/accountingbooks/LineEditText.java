/*
 * Edit text that draws outlined text in two passes: first filled and stroked in the outer colour
 * with stroke width lineWidth, then fill-only in the inner colour on top, plus an optional
 * half-transparent bottom line. A release of the back key, seen before the input method, is passed
 * on to the keyboard-hide listener.
 */
package frost33.project.accountingbooks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class LineEditText extends AppCompatEditText {
    public int text_in_Color=Color.RED;
    public int text_out_Color=Color.BLACK;
    //desity是密度
    public float lineWidth=(int)(super.getResources().getDisplayMetrics().density*2.6);
    public boolean showLine=false;//是否在底部畫線
    public Paint textpaint=getPaint();
    public Paint outlinePaint = getPaint();
    public LineEditText.OnKeyBoardHideListener keyBoardHideListener;


    public LineEditText(Context context) {
        super(context, null);
        textpaint.setAntiAlias(true);//文字抗鋸齒
        outlinePaint.setAntiAlias(true);//文字抗鋸齒

    }

    //重新設置線長度
    public void updateLineWidth(int width,int height) {
        // width/3 is integer division before scaling: width 100 at density 2 gives 33*2 = 66.
        lineWidth=width/3* super.getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    //繪圖
    @Override
    public void onDraw(Canvas canvas) {
        // The outer pass widens each glyph by the stroke; the inner pass then covers the glyph
        // body, leaving a ring of the outer colour.
        setTextColor(text_out_Color);//設置文字的外框顏色
        textpaint.setStrokeWidth(lineWidth);
        textpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
        // The paints are one object, so the inner colour is drawn in a second, filled pass.
        setTextColor(text_in_Color);
        textpaint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);

        if (showLine) {//底線
            Paint linePaint=new Paint();
            linePaint.setAntiAlias(true);//抗鋸齒
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(0x80000000);
            linePaint.setStrokeWidth(lineWidth*2);
            // The line sits 2 px above the bottom edge and is twice lineWidth thick.
            canvas.drawLine(0,getHeight()-2,getWidth()-2,getHeight()-2,linePaint);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() ==
                        KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode,event);
            // The listener must be set before a back-key release, or this call throws
            // NullPointerException; returning false leaves the event unconsumed, so it still
            // reaches the input method.
            keyBoardHideListener.onKeyBoardHide(keyCode,event);
            return false;
        }
        return super.onKeyPreIme(keyCode,event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        //尺寸變更時記錄
        Log.i("my_see","文字有變更喔");
    }




    //內邊顏色
    public void setText_in_Color(int color) {
        // onDraw sets both colours again through setTextColor before each pass, so the stored
        // fields are what the passes use.
        text_in_Color=color;
        textpaint.setColor(color);
        outlinePaint.setColor(text_out_Color);
        requestLayout();
        invalidate();
    }
    //外邊顏色
    public void setText_out_Color(int color) {
        text_out_Color=color;
        textpaint.setColor(text_in_Color);
        outlinePaint.setColor(text_out_Color);
        requestLayout();
        invalidate();

    }

    //是否顯示線
    public void setLine(boolean b) {showLine=b;}



    //鍵盤隱藏時需要得到回應
    public interface OnKeyBoardHideListener {
        void onKeyBoardHide(int keyCode,KeyEvent keyEvent);
    }
    public void setOnKeyBoardHideListener(LineEditText.OnKeyBoardHideListener listener) {
        this.keyBoardHideListener = listener;
    }
}
