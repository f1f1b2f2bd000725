/*
 * Shows a colour wheel with a draggable thumb and copies the RGB of the pixel under the thumb into
 * the listener's controls. onSizeChanged renders the wheel into wheelBitmap and builds the centre,
 * the radii and the thumb paints, so it must run before onDraw or any touch. Each touch moves or
 * keeps the thumb, then getRGB reads the bitmap pixel at the thumb. When a listener is set, getRGB
 * writes the red, green and blue values into a SeekBarHolder's activity fields, label, texts and
 * seek bars.
 */
package frost33.project.accountingbooks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.frost33.moneybook.R;

import androidx.core.content.ContextCompat;

public class ColorWheelView extends View {
    public Context context;

    public Paint shadowPaint;
    public Paint wheelPaint;
    public Paint strokePaint;
    public Paint fillPaint;

    public int thumbRadius;
    public int wheelRadius;

    public Rect wheelBounds;

    public int innerColor;
    public int outerColor;

    public Point centerPoint;
    public Point thumbPoint;

    public Bitmap wheelBitmap;

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        int centerX = w / 2;
        int centerY = h / 2;

        this.wheelBounds = new Rect(0, 0, w, h);

        Bitmap mapBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stops have hue 360 - (30i mod 360): 360, 330, ... down to 30, then 360 again for the
        // thirteenth, so both ends are red.
        int wheelColors[] = new int[13]; // 13 wheel pieces used
        float hsv[] = {0f, 1f, 1f};
        for (int i=0; i<wheelColors.length;i++) {
            hsv[0] = 360 - (30 * i) % 360; // fill rainbow from red to red
            wheelColors[i] = Color.HSVToColor(hsv);
        }
        // Makes the last stop equal the first, so the sweep meets itself at the 3 o'clock start
        // without a seam.
        wheelColors[wheelColors.length - 1] = wheelColors[0]; //ensure fully rainbow

        SweepGradient sg = new SweepGradient(centerX, centerY, wheelColors, null);
        // Opaque white at the centre fading to transparent white at radius w/2; composed over the
        // sweep, colours are pale toward the centre and fully saturated at the rim.
        RadialGradient rg = new RadialGradient(centerX, centerY, centerX, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);

        ComposeShader composeShader = new ComposeShader(sg, rg, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);
        Canvas canvas = new Canvas(mapBitmap);
        canvas.drawCircle(centerX, centerY, centerX, wheelPaint);

        this.wheelBitmap = mapBitmap;
        // Radius comes from the bitmap width: w 600 gives wheelRadius 300 and thumbRadius 21.
        this.wheelRadius = (int)(wheelBitmap.getWidth() * 0.5);
        this.thumbRadius = (int)(this.wheelRadius * 0.07);

        innerColor=ContextCompat.getColor(context, R.color.TypeSetting_setColor_Circle_in);
        outerColor=ContextCompat.getColor(context, R.color.TypeSetting_setColor_Circle_out);

        // centerPoint is (w/2, w/2), which is the drawn circle's centre (w/2, h/2) when the view
        // is square; the thumb starts there.
        centerPoint = new Point(wheelRadius, wheelRadius);
        thumbPoint = new Point(centerPoint);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(innerColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(outerColor);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://點下時處理
                // A press outside the thumb's reachable circle returns before getRGB; a press
                // inside leaves the thumb where it is but still re-reads its colour below.
                if (distance(event.getX(), event.getY(), centerPoint.x, centerPoint.y) > (wheelRadius - thumbRadius)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE://點下移動時處理
                if (distance(event.getX(), event.getY(), centerPoint.x, centerPoint.y) > (wheelRadius - thumbRadius)) {
                    //超出圓的範圍,移到圓的邊緣
                    int radius=wheelRadius - thumbRadius;
                    int sourceX=centerPoint.x;
                    int sourceY=centerPoint.y;
                    int targetX=(int)event.getX();
                    int targetY=(int)event.getY();
                    float dx=targetX - sourceX;
                    float dy=targetY - sourceY;
                    // acos gives an angle from 0 to pi; flipping its sign when the touch is above
                    // the centre (screen y grows downward) covers the whole circle.
                    float radian = (float) Math.acos(dx / (float) Math.sqrt(dy * dy + dx * dx));
                    radian *= (targetY < sourceY) ? -1 : 1;//相差角度
                    thumbPoint = new Point(sourceX + (int)(radius * Math.cos(radian)), sourceX + (int)(radius * Math.sin(radian)));
                } else {
                    //在圓內
                    thumbPoint.set((int)event.getX(), (int)event.getY());
                }
            case MotionEvent.ACTION_UP://點下後處理
                break;
        }
        // Reached after every move, every release and every press inside the circle, since
        // ACTION_MOVE falls through to ACTION_UP's break.
        getRGB();
        invalidate();
        return true;
    }
    //獲取兩點距離(圓心點,觸碰點)
    public static int distance(float x, float y, int centerX, int centerY) {
        return (int)Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
    }
    //存取讀到的數值
    private void getRGB() {
        // getPixel throws unless thumbPoint lies inside wheelBitmap.
        int pixelColor = wheelBitmap.getPixel(thumbPoint.x, thumbPoint.y);// 獲得點像素顏色值
        int alpha = Color.alpha(pixelColor); // a值

        int r = Color.red(pixelColor); // r值
        String red = toHex(r);

        int g = Color.green(pixelColor); // g值
        String green = toHex(g);

        int b = Color.blue(pixelColor); // b值
        String blue = toHex(b);

        if(null!=listener){
            // The listener must be a SeekBarHolder, or this cast throws ClassCastException.
            SeekBarHolder holder=(SeekBarHolder)listener;

            holder.activity.redValue =r;
            holder.activity.greenValue =g;
            holder.activity.blueValue =b;

            Log.i("my_see","a："+String.valueOf(alpha)+"，r："+String.valueOf(r)+"，g："+String.valueOf(g)+"，b："+String.valueOf(b));

            // r, g and b are each 0 to 255, so %02x gives exactly the six hex digits parseColor
            // expects after '#'.
            String color = String.format("#%02x%02x%02x", holder.activity.redValue, holder.activity.greenValue, holder.activity.blueValue);//更新數值

            holder.valueLabel.setBackgroundColor(Color.parseColor(color));
            holder.firstValue.setText(String.valueOf(holder.activity.redValue));//真實數值
            holder.secondValue.setText(String.valueOf(holder.activity.greenValue));//真實數值
            holder.thirdValue.setText(String.valueOf(holder.activity.blueValue));//真實數值
            holder.firstSeekBar.setProgress(holder.activity.redValue);
            holder.secondSeekBar.setProgress(holder.activity.greenValue);
            holder.thirdSeekBar.setProgress(holder.activity.blueValue);
        }
    }
    //十進位 轉換 十六進位
    public final String toHex(int sixteen){
        StringBuilder sb = new StringBuilder(Integer.toHexString(sixteen & 0xFF));
        while (sb.length() < 2) {
            sb.insert(0, "0");
        }
        return sb.toString().toUpperCase();
    }

    public ColorWheelView(Context context) {
        super(context);
        // Only wheelPaint is set up here; its shader and the paints, points and bitmap that onDraw
        // and onTouchEvent use are built in onSizeChanged.
        this.context=context;

        this.shadowPaint = new Paint();
        shadowPaint.setAlpha(100);

        this.wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);
    }
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.wheelBitmap, wheelBounds.left, wheelBounds.top, null);
        // The thumb is filled with innerColor, then outlined with outerColor; strokePaint keeps
        // the default stroke width 0, which draws a hairline.
        canvas.drawCircle(thumbPoint.x, thumbPoint.y, thumbRadius, fillPaint);
        canvas.drawCircle(thumbPoint.x, thumbPoint.y, thumbRadius, strokePaint);
    }

    /**
     * Declares no methods; getRGB reaches the holder's fields by casting the stored listener.
     */
    public interface OnColorChangedListener {
    }
    public OnColorChangedListener listener;

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
