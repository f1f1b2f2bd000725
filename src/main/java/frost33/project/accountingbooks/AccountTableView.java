/*
 * Draws a four-column table of records (date, type, amount, remark) under a header row into an
 * off-screen bitmap, then copies that bitmap to the screen on each draw. setData stores the record
 * lists, clears the bitmap and marks it stale. The next onDraw rebuilds every row, grows the
 * bitmap if the table is taller, records each data row's rectangle and id in the parallel row
 * lists, and sets the view's height to fit. onTouchEvent reads those rectangles and turns a press
 * and release on the same row into one onSelected call. Until the first rebuild the row lists are
 * empty, so taps select nothing.
 */
package frost33.project.accountingbooks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.frost33.moneybook.R;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;

public class AccountTableView extends View {
    /**
     * Off-screen canvas bound to bitmap; all table drawing goes here, and onDraw rebinds it when
     * the bitmap is replaced with a taller one.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public Paint paint;
    public Context context;
    /**
     * Table size from the constructor's w and h, not the display; row height and column widths are
     * fractions of these.
     */
    public int width,height;//總寬度以及高度
    /**
     * Stroke width for borders, set to width*lineWidthRatio in the constructor, so width 1000
     * gives 3 px; it also offsets row edges and pads the table's final height.
     */
    public double lineWidth=0;
    public double lineWidthRatio=0.003;//線寬與總寬的比例
    public double rowHeightRatio=0.05;//行高度與總高度的比例
    /**
     * The four column ratios sum to 1.0, so the columns span the full width: at width 1000 they
     * cover 0-250, 250-530, 530-860 and 860-1000, plus half a stroke on the right.
     */
    public double dateColumnRatio=0.25;//日期欄寬度與總寬度的比例
    public double typeColumnRatio=0.28;//種類欄寬度與總寬度的比例
    public double moneyColumnRatio=0.33;//數值欄寬度與總寬度的比例
    public double remarkColumnRatio=0.14;//備註欄寬度與總寬度的比例
    /**
     * false makes the next onDraw rebuild the bitmap; it starts true so the constructor's
     * invalidate only shows the empty bitmap.
     */
    public boolean drawn=true;//已完成繪圖
    /**
     * Recomputed on every rebuild, so a value set from outside is overwritten.
     */
    public int rowCount=5;//繪製的行數,包含標題列
    public int minRows=5;//最小行數,不包含標題列

    //所有座標位置,跟資料庫取出的狀態
    public ArrayList<Integer> ids=new ArrayList<>();//取出的資料庫id
    /**
     * Read by index i-1 for table row i, so dates, types, amounts and remarks must each hold at
     * least ids.size() entries.
     */
    public ArrayList<String> dates=new ArrayList<>();//取出的日期
    public ArrayList<Integer> types=new ArrayList<>();//取出的類型
    public ArrayList<String> amounts=new ArrayList<>();//取出的金額
    public ArrayList<String> remarks=new ArrayList<>();//取出的備註
    //顯示在螢幕上的高亮編號
    public ArrayList<Integer> highlightIds=new ArrayList<>();
    /**
     * The five row lists are parallel: index i in each describes the same clickable data row. They
     * are refilled on each rebuild and scanned by onTouchEvent.
     */
    public ArrayList<Float> rowTops=new ArrayList<>();//所有行的top位置
    public ArrayList<Float> rowBottoms=new ArrayList<>();//所有行的bottom位置
    public ArrayList<Float> rowLefts=new ArrayList<>();//所有行的left位置
    public ArrayList<Float> rowRights=new ArrayList<>();//所有行的right位置
    public ArrayList<Integer> rowIds=new ArrayList<>();//所有行的id

    /**
     * Set on ACTION_DOWN, to 0 where the press starts on no row. The listener fires only if
     * ACTION_UP lands on a row with the same id.
     */
    public int selectedId=0;//被選取的是哪個id

    /**
     * Copies the bitmap to the screen on every call, rebuilding it first only when drawn is false;
     * the rebuild also sets new layout params, and the draw that follows only copies.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is copied after the rebuild below, so a rebuilt table reaches the screen in
        // this same onDraw.

        if (!drawn) {//重繪
            //特殊顏色的線段畫筆
            Paint line_paint = new Paint();
            line_paint.setColor(0xffffff00);
            line_paint.setStyle(Paint.Style.FILL); //設置圖形樣式
            line_paint.setStrokeWidth((float)(lineWidth));//線條粗細
            line_paint.setAntiAlias(true); //設置抗鋸齒

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);//文字抗鋸齒
            textPaint.setTextSize((float)lineWidth);//文字大小
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(0xff000000);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setLinearText(true);//用canvas.drawText畫文字才有效

            RectF rectF = new RectF();//畫出定位方塊

            line_paint.setColor(0x00000000);

            // Both branches set the same height floor: the header plus minRows rows, which is 6
            // rows when minRows is 5.
            if (dates.size()!=0) {//有資料可顯示
                rowCount=minRows+1;//維持 最小行數+1 的高度
                Log.i("my_see","創建");
            }else {//沒有資料可以顯示
                rowCount=minRows+1;//最小要維持 最小行數+1 的高度
                Log.i("my_see","不創建");
            }
            // Enough records push the height past the floor: with minRows 5, seven records turn 6
            // into 8 (header plus 7), while three records keep 6 and leave two blank rows.
            if (rowCount<=dates.size()) rowCount = dates.size()+1;//有任何資料大於最小行數的需要變更 行數+1 的高度
            // The bitmap grows to the table's height, up to the tallest bitmap this canvas can
            // draw, so rows below the first bitmap's bottom are drawn too.
            int tableHeight=Math.min((int)(rowCount*height*rowHeightRatio+lineWidth*2),canvas.getMaximumBitmapHeight());
            // The bitmap only grows; a shorter table keeps the larger bitmap, whose old content
            // setData has already cleared.
            if (tableHeight>bitmap.getHeight()) {
                bitmap=Bitmap.createBitmap(width,tableHeight, Bitmap.Config.ARGB_8888);
                this.canvas.setBitmap(bitmap);
            }

            // With no records the loop draws nothing, not even the header, and the view shrinks to
            // one and a half strokes tall.
            boolean noText=false;
            if (dates.size()==0) noText=true;

            //重置選項對應的座標
            rowTops.clear();rowBottoms.clear();rowLefts.clear();rowRights.clear();rowIds.clear();
            int lastTop=0;//畫線用的最新位置
            // Row i=0 is the header; rows 1 to ids.size() show record i-1; any later rows up to
            // rowCount stay blank with id -1.
            for (int i=0;i<rowCount&&!noText;i++) {//在整個表單繪製框線,並且根據id拿取資料,並且高亮點過的
                String dateStr="";
                String typeStr="";
                String moneyStr="";
                String remarkStr="";
                //拿取資料
                Integer idContent=-1;//拿取的ID(預設加入以防當前扣除第一行標題後的序號比陣列大 會預設存id=0 造成出錯)
                if (i<=ids.size()&&i!=0) {
                    String dateBuf=String.valueOf(dates.get(i-1));
                    int idx=dateBuf.indexOf(":");
                    // Keeps the text before the first colon minus its last three characters, with
                    // each '-' turned into '/'. A date with no colon, or with its first colon
                    // before index 3, gives a negative end index and substring throws.
                    dateStr=dateBuf.substring(0,idx-3).replaceAll("-", "/");//拿掉後方的時間 並將-變成/
                    typeStr=String.valueOf(types.get(i-1));
                    moneyStr=String.valueOf(amounts.get(i-1));
                    remarkStr=String.valueOf(remarks.get(i-1));
                    idContent=ids.get(i-1);
                }

                //畫上線段的地方
                float topSite=(float)(lineWidth/2+lastTop);
                float bottomSite=(float)(height*rowHeightRatio)+lastTop;
                float leftSite=(float)(0-lineWidth/2);
                float rightSite=(float)(lineWidth/2+0+width);

                //創建高亮部分
                rectF = new RectF(leftSite,topSite,rightSite,
                        bottomSite);
                // The fill goes down before the border below, so the border stays on top of a
                // highlighted row.
                for (int k=0;k<highlightIds.size();k++) {
                    if (Objects.equals(highlightIds.get(k),idContent)) {//要highlight時
                        Paint color_paint = new Paint();
                        color_paint.setColor(ContextCompat.getColor(context,R.color.DataDelete_click_frame_on));
                        this.canvas.drawRoundRect(rectF, 0, 0, color_paint);
                        break;
                    }
                }
                this.canvas.drawRoundRect(rectF, 0, 0, paint);
                //畫上選項框線
                if ((i!=0)&&(idContent!=-1)) {//有選項可以點
                    rowTops.add(rectF.top);
                    rowBottoms.add(rectF.bottom);
                    rowLefts.add(rectF.left);
                    rowRights.add(rectF.right);
                    rowIds.add(idContent);
                }

                //日期欄位
                topSite=(float)(lineWidth/2+lastTop);
                bottomSite=(float)(height*rowHeightRatio)+lastTop;
                leftSite=(float)(0-lineWidth/2);
                rightSite=(float)(width*dateColumnRatio)+0;

                rectF = new RectF(leftSite,topSite,rightSite,
                        bottomSite);
                // Data rows draw the cell border and the value; the header draws only its title
                // and relies on the full-row border above.
                if (i!=0) {//非資料標題列 可以正常畫上資料和canvas框線
                    this.canvas.drawRoundRect(rectF, 0, 0, paint);
                    // Text wider than the cell is cut with an ellipsis at the end, to the cell
                    // width.
                    CharSequence ellipsizeDate = TextUtils.ellipsize(dateStr, textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=0+(int)(rectF.width()/2);
                    // Baseline that centres the text vertically: half the cell height minus the
                    // midpoint of ascent and descent, shifted down by lastTop to this row.
                    int y=(int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2))+lastTop;
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,y,textPaint);
                }else {//資料標題列 上方畫上標題
                    CharSequence ellipsizeDate = TextUtils.ellipsize(context.getString(R.string.table_date_txv), textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=0+(int)(rectF.width()/2);
                    // No lastTop term, since lastTop is 0 while the header row is drawn; y*1.1
                    // then lowers the title by a further 10%.
                    int y= (int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2));
                    //畫字
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,(float)(y*1.1),textPaint);
                }

                //畫上留白
                double dateWhiteWidth=0.09999999999999998;//左右留白比例
                double dateWhiteHeight=0.15000000000000002;//上下留白比例
                float left=rectF.left+(float)(rectF.width()*dateWhiteWidth/2);
                float right=rectF.right-(float)(rectF.width()*dateWhiteWidth/2);
                float top=rectF.top+(float)(rectF.height()*dateWhiteHeight/2);
                float bot=rectF.bottom-(float)(rectF.height()*dateWhiteHeight/2);
                RectF cutRectF = new RectF(left,top,right,
                        bot);
                this.canvas.drawRoundRect(cutRectF, 0, 0, line_paint);



                //種類欄位
                int columnLeft=(int)(0+(float)(width*dateColumnRatio));//欄位起點
                topSite=(float)(lineWidth/2+lastTop);
                bottomSite=lastTop+(float)(height*rowHeightRatio);
                rightSite=(float)(width*typeColumnRatio)+columnLeft;
                leftSite=(float)(columnLeft-lineWidth/2);

                rectF = new RectF(leftSite,topSite,rightSite,
                        bottomSite);
                if (i!=0) {//非資料標題列 可以正常畫上資料和canvas框線
                    this.canvas.drawRoundRect(rectF, 0, 0, paint);
                    CharSequence ellipsizeDate = TextUtils.ellipsize(typeStr, textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y=(int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2))+lastTop;
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,y,textPaint);
                }else {//資料標題列 上方畫上標題
                    CharSequence ellipsizeDate = TextUtils.ellipsize(context.getString(R.string.table_type_txv), textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y= (int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2));
                    //畫字
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,(float)(y*1.1),textPaint);
                }

                //畫上留白
                double typeWhiteWidth=0.09999999999999998;//左右留白比例
                double typeWhiteHeight=0.15000000000000002;//上下留白比例
                left=rectF.left+(float)(rectF.width()*typeWhiteWidth/2);
                right=rectF.right-(float)(rectF.width()*typeWhiteWidth/2);
                top=rectF.top+(float)(rectF.height()*typeWhiteHeight/2);
                bot=rectF.bottom-(float)(rectF.height()*typeWhiteHeight/2);
                cutRectF = new RectF(left,top,right,
                        bot);
                this.canvas.drawRoundRect(cutRectF, 0, 0, line_paint);



                //錢欄
                columnLeft=(int)(columnLeft+(float)(width*typeColumnRatio));
                rightSite=(float)(width*moneyColumnRatio)+columnLeft;
                leftSite=(float)(columnLeft-lineWidth/2);

                topSite=(float)(lineWidth/2+lastTop);
                bottomSite=lastTop+(float)(height*rowHeightRatio);

                rectF = new RectF(leftSite,topSite,rightSite,
                        bottomSite);
                if (i!=0) {//非資料標題列 可以正常畫上資料和canvas框線
                    this.canvas.drawRoundRect(rectF, 0, 0, paint);
                    CharSequence ellipsizeDate = TextUtils.ellipsize(moneyStr, textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y=(int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2))+lastTop;
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,y,textPaint);
                }else {//資料標題列 上方畫上標題
                    CharSequence ellipsizeDate = TextUtils.ellipsize(context.getString(R.string.table_money_txv), textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y= (int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2));
                    //畫字
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,(float)(y*1.1),textPaint);
                }
                //畫上留白
                double moneyWhiteWidth=0.09999999999999998;//左右留白比例
                double moneyWhiteHeight=0.15000000000000002;//上下留白比例
                left=rectF.left+(float)(rectF.width()*moneyWhiteWidth/2);
                right=rectF.right-(float)(rectF.width()*moneyWhiteWidth/2);
                top=rectF.top+(float)(rectF.height()*moneyWhiteHeight/2);
                bot=rectF.bottom-(float)(rectF.height()*moneyWhiteHeight/2);
                cutRectF = new RectF(left,top,right,
                        bot);
                this.canvas.drawRoundRect(cutRectF, 0, 0, line_paint);


                //備註欄
                columnLeft=(int)(columnLeft+(float)(width*moneyColumnRatio));
                leftSite=(float)(columnLeft-lineWidth/2);
                topSite=(float)(lineWidth/2+lastTop);
                // The last column reaches half a stroke past its right edge, matching the full-row
                // rectangle.
                rightSite=(float)(lineWidth/2+(columnLeft+(float)(width*remarkColumnRatio)));
                bottomSite=lastTop+(float)(height*rowHeightRatio);

                rectF = new RectF(leftSite,topSite,rightSite,
                        bottomSite);
                if (i!=0) {//非資料標題列 可以正常畫上資料和canvas框線
                    this.canvas.drawRoundRect(rectF, 0, 0, paint);
                    CharSequence ellipsizeDate = TextUtils.ellipsize(remarkStr, textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y=(int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2))+lastTop;
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,y,textPaint);
                }else {//資料標題列 上方畫上標題
                    CharSequence ellipsizeDate = TextUtils.ellipsize(context.getString(R.string.table_remark_txv), textPaint, rectF.width(),
                            TextUtils.TruncateAt.END);
                    int x=(int)(rectF.width()/2)+columnLeft;
                    int y= (int)(((rectF.height())/2)-((textPaint.descent()+textPaint.ascent())/2));
                    //畫字
                    this.canvas.drawText(ellipsizeDate,0,ellipsizeDate.length(),x,(float)(y*1.1),textPaint);
                }
                //畫上留白
                double remarkWhiteWidth=0.09999999999999998;//左右留白比例
                double remarkWhiteHeight=0.15000000000000002;//上下留白比例
                left=rectF.left+(float)(rectF.width()*remarkWhiteWidth/2);
                right=rectF.right-(float)(rectF.width()*remarkWhiteWidth/2);
                top=rectF.top+(float)(rectF.height()*remarkWhiteHeight/2);
                bot=rectF.bottom-(float)(rectF.height()*remarkWhiteHeight/2);
                cutRectF = new RectF(left,top,right,
                        bot);
                this.canvas.drawRoundRect(cutRectF, 0, 0, line_paint);

                // The next row starts half a stroke above this row's bottom, so adjacent borders
                // overlap: with row height 100 and stroke 3, lastTop goes 0, 98, 196.
                lastTop=(int)((float)(height*rowHeightRatio)-(lineWidth/2)+lastTop);
            }

            // Adds one and a half strokes so the last row's bottom border fits inside the view's
            // height.
            if (rowCount!=0) lastTop=(int)((lineWidth/2)+lineWidth+lastTop);//畫線完成,更新畫布並且切割畫布

            // The view's height becomes the drawn table height; setLayoutParams requests a new
            // layout from inside onDraw.
            LinearLayout.LayoutParams adParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,lastTop);
            adParams.topMargin=(int)(height*(0));
            adParams.bottomMargin=(int)(height*(0));
            adParams.leftMargin=(int)(width*(0));
            adParams.rightMargin=(int)(width*(0));
            setLayoutParams(adParams);


            // Later draws, such as the one after this relayout, skip the rebuild and only copy the
            // bitmap.
            drawn=true;
        }
        canvas.drawBitmap(bitmap,0,0,paint);
    }

    /**
     * w and h set the table size and the first bitmap size, and both must be above 0 for createBitmap.
     * textSize is in pixels.
     */
    public AccountTableView(Context context, double w, double h, float textSize) {
        super(context);
        width=(int)context.getResources().getDisplayMetrics().widthPixels;
        height=(int)context.getResources().getDisplayMetrics().heightPixels;
        this.width=(int)w;this.height=(int)h;
        this.textSize=textSize;
        this.context=context;

        lineWidth=width*(lineWidthRatio);

        canvas=new Canvas();
        // The first bitmap is w by h; onDraw replaces it with a taller one when the table needs
        // more rows.
        bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);


        //普通框的畫筆
        paint=new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE); //設置圖形樣式
        paint.setStrokeWidth((float)(lineWidth));//線條粗細
        paint.setAntiAlias(true); //設置抗鋸齒

        // drawn is still true here, so this draw only shows the empty bitmap.
        invalidate();
    }

    //從外部介面輸入值
    public void setData(Context context,ArrayList<Integer> id,ArrayList<String> date,ArrayList<Integer> periodic,
                        ArrayList<Integer> type,ArrayList<String> amount,ArrayList<String> remark,
                        ArrayList<Integer> highlight_id){
        this.context=context;
        // The list references are stored as given, so the caller's later changes to them show in
        // the next rebuild.
        ids=id;
        dates=date;
        types=type;
        amounts=amount;
        remarks=remark;
        highlightIds=highlight_id;

        // Marks the bitmap stale; the clear below wipes the old rows, including any area the new
        // table will not cover.
        drawn=false;//重新繪製
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清除canvas圖片內容

        invalidate();//更新顯示資料包含resize畫面
    }

    //自定義
    public  void  onMeasure (int  widthMeasureSpec ,int  heightMeasureSpec ) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default handling runs but its result is ignored; returning true for every event keeps
        // the gesture coming, so ACTION_UP arrives after ACTION_DOWN.
        super.onTouchEvent(event);

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                selectedId=0;//按下時尚未選取任何列
                float x=event.getX();
                float y=event.getY();
                // The loop does not stop at the first hit, so where two rectangles overlap on a
                // shared border the later row wins.
                for (int i=0;i<rowTops.size();i++) {
                    if ((y>=rowTops.get(i))&&(y<=rowBottoms.get(i))&&
                            (x>=rowLefts.get(i))&&(x<=rowRights.get(i)))
                        selectedId=rowIds.get(i);
                }
                break;
            case MotionEvent.ACTION_UP:
                x=event.getX();
                y=event.getY();
                // Press the row with id 12, then drag and release on id 15: 15 differs from
                // selectedId 12, so nothing fires.
                for (int i=0;i<rowTops.size();i++) {
                    if ((y>=rowTops.get(i))&&(y<=rowBottoms.get(i))&&
                        (x>=rowLefts.get(i))&&(x<=rowRights.get(i))) {
                        int touchId = rowIds.get(i);
                        if (selectedId == touchId && listener != null) {
                            //執行放開後會回應發生甚麼事
                            listener.onSelected(selectedId);
                        }
                    }
                }
                break;
        }
        return true;
    }
    //更新需要知道id
    public OnRecordSelectedListener listener;

    //選擇其中一個紀錄時
    public interface OnRecordSelectedListener{
        void onSelected(int recordId);
    }


    //設置選取紀錄時的監聽器
    public void setAnimationListener(OnRecordSelectedListener listener){
        this.listener=listener;
    }

    public float textSize=0;//輸入的字型大小
}
