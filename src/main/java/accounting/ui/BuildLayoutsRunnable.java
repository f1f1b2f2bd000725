/*
 * Builds two matching panels in code, one in outerLayout and one in innerLayout. Each panel has a
 * decorative LinearLayout on the left and a ScrollView on the right that holds a vertical
 * LinearLayout list. Sizes come from the activity's screen width and height and from mainLayout's
 * current height, so run() must execute after mainLayout has been laid out, when getHeight() is no
 * longer 0. The created views are stored in activity fields for other activity code to fill, and
 * only the outerLayout panel also gets a budget text view.
 */
package accounting.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

/**
 * A runnable to build the layouts programmatically.
 */
public class BuildLayoutsRunnable implements Runnable {

    public final MainActivity activity;
    public final FrameLayout outerLayout;
    public final FrameLayout innerLayout;

    public BuildLayoutsRunnable(MainActivity activity, FrameLayout outerLayout, FrameLayout innerLayout) {
        this.activity = activity;
        this.outerLayout = outerLayout;
        this.innerLayout = innerLayout;
    }

    /**
     * In each panel the decor strip spans 8% to 46% of screen width and the list spans 50% to 92%,
     * both 85% of mainLayout's height tall below a 15% top margin. For a 1080-pixel screen and a
     * 2000-pixel mainLayout this gives a 410-wide strip at x=86 and a 453-wide list at x=540, both
     * 1700 tall from y=300, because the int casts truncate fractions.
     */
    @Override
    public void run() {
        // 檢查螢幕格式
        String message = "寬：" + String.valueOf(this.activity.mainLayout.getWidth()) +
                "，高：" + String.valueOf(this.activity.mainLayout.getHeight());
        Log.i("my_see", message);
        this.activity.mainLayout.getWidth();
        // Every vertical size in the panels is derived from this value, not from screenHeight.
        int height_of_main_layout = this.activity.mainLayout.getHeight();
        // *****【收入】子畫面 裝飾性LinearLayout
        FrameLayout.LayoutParams income_decolinearlayout_params = new FrameLayout.LayoutParams((int)(this.activity.screenWidth * 0.38),(int)(height_of_main_layout * 0.85));
        income_decolinearlayout_params.topMargin =(int)(height_of_main_layout * 0.15);
        // Multiplying by 0.0 always yields 0, so these margins are effectively zero.
        income_decolinearlayout_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        income_decolinearlayout_params.leftMargin = (int)(this.activity.screenWidth * 0.08);
        income_decolinearlayout_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        // Stored in an activity field, so other activity code can reach this view.
        this.activity.incomeDecorLayout = new LinearLayout(this.activity.getApplicationContext());
        outerLayout.addView(this.activity.incomeDecorLayout, income_decolinearlayout_params);
        // *****【收入】子畫面 整理後的ScrollView
        FrameLayout.LayoutParams imcome_scrollview_params =  new FrameLayout.LayoutParams((int)(this.activity.screenWidth * 0.42),(int)(height_of_main_layout * 0.85));
        imcome_scrollview_params.topMargin =(int)(height_of_main_layout * 0.15);
        imcome_scrollview_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        imcome_scrollview_params.leftMargin = (int)(this.activity.screenWidth * 0.5);
        imcome_scrollview_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        ScrollView income_scrollview = new ScrollView(this.activity.getApplicationContext());
        // Clipping is turned off on the scroll view and on the list so children drawn past their
        // bounds are not cut off.
        income_scrollview.setClipChildren(false);
        income_scrollview.setClipToPadding(false);
        // The helper adds the scroll view to outerLayout with its sized params and returns fresh
        // MATCH_PARENT params, which become the list's params below.
        FrameLayout.LayoutParams imcome_text_params =
                FrameLayoutUtils.addViewWithParams(outerLayout, income_scrollview, imcome_scrollview_params,
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imcome_text_params.topMargin = (int)(this.activity.screenHeight * 0.0);
        imcome_text_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        imcome_text_params.leftMargin = (int)(this.activity.screenWidth * 0.0);
        imcome_text_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        this.activity.incomeListLayout = new LinearLayout(this.activity.getApplicationContext());
        // Vertical orientation stacks entries added later one below the other.
        this.activity.incomeListLayout.setOrientation(LinearLayout.VERTICAL);
        // 沒有裁剪到我的 TextView
        this.activity.incomeListLayout.setClipChildren(false);
        this.activity.incomeListLayout.setClipToPadding(false);
        // A ScrollView takes a single direct child, so this list is what scrolls, and entries must
        // go into the list rather than the scroll view.
        income_scrollview.addView(this.activity.incomeListLayout, imcome_text_params);
        // *****【收入】子畫面 預算的 Golden TextView
        FrameLayout.LayoutParams income_golden_tv_params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // 寬度自適應
                (int)(this.activity.screenHeight * 0.035)
        );
        income_golden_tv_params.topMargin =(int)(this.activity.screenHeight * 0.0);
        income_golden_tv_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        income_golden_tv_params.leftMargin = (int)(this.activity.screenWidth * 0.0);
        income_golden_tv_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        // The budget text is one line, 3.5% of screen height tall (84 pixels on a 2400-pixel
        // screen), and as wide as its content. It starts invisible showing "0", and nothing in
        // this runnable makes it visible.
        this.activity.incomeBudgetText = new OutlinedAutoSizeTextView(this.activity.getApplicationContext());
        // 放置預設的文字
        this.activity.incomeBudgetText.setText("0");
        this.activity.incomeBudgetText.setGravity(Gravity.CENTER);
        this.activity.incomeBudgetText.setVisibility(View.INVISIBLE);
        this.activity.incomeBudgetText.setText_in_Color(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.circle_date_txv_in));
        this.activity.incomeBudgetText.setText_out_Color(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.circle_date_txv_out));
        this.activity.incomeBudgetText.setMaxLines(1);
        this.activity.incomeBudgetText.setStrokeSizes(2, 3);
        this.activity.incomeBudgetText.initAutoSize();
        this.activity.incomeBudgetText.setLetterSpacing(0.05F);
        // Added first, so it sits at the top of the income list, above anything appended later.
        this.activity.incomeListLayout.addView(this.activity.incomeBudgetText, income_golden_tv_params);
        // *****【支出】子畫面 裝飾性LinearLayout
        FrameLayout.LayoutParams income_decolinearlayout_params2 = new FrameLayout.LayoutParams((int)(this.activity.screenWidth * 0.38),(int)(height_of_main_layout * 0.85));
        income_decolinearlayout_params2.topMargin =(int)(height_of_main_layout * 0.15);
        income_decolinearlayout_params2.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        income_decolinearlayout_params2.leftMargin = (int)(this.activity.screenWidth * 0.08);
        income_decolinearlayout_params2.rightMargin = (int)(this.activity.screenWidth * 0.0);
        this.activity.expenseDecorLayout = new LinearLayout(this.activity.getApplicationContext());
        innerLayout.addView(this.activity.expenseDecorLayout, income_decolinearlayout_params2);
        // *****【支出】子畫面 整理後的ScrollView
        FrameLayout.LayoutParams income2_scrollview_params =  new FrameLayout.LayoutParams((int)(this.activity.screenWidth * 0.42),(int)(height_of_main_layout * 0.85));
        income2_scrollview_params.topMargin =(int)(height_of_main_layout * 0.15);
        income2_scrollview_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        income2_scrollview_params.leftMargin = (int)(this.activity.screenWidth * 0.5);
        income2_scrollview_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        ScrollView income2_scrollview = new ScrollView(this.activity.getApplicationContext());
        income2_scrollview.setClipChildren(false);
        income2_scrollview.setClipToPadding(false);
        FrameLayout.LayoutParams income2_text_params =
                FrameLayoutUtils.addViewWithParams(innerLayout, income2_scrollview, income2_scrollview_params,
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        income2_text_params.topMargin = (int)(this.activity.screenHeight * 0.0);
        income2_text_params.bottomMargin = (int)(this.activity.screenHeight * 0.0);
        income2_text_params.leftMargin = (int)(this.activity.screenWidth * 0.0);
        income2_text_params.rightMargin = (int)(this.activity.screenWidth * 0.0);
        this.activity.expenseListLayout = new LinearLayout(this.activity.getApplicationContext());
        this.activity.expenseListLayout.setOrientation(LinearLayout.VERTICAL);
        // LinearLayout 也不可以裁剪！！！
        this.activity.expenseListLayout.setClipChildren(false);
        this.activity.expenseListLayout.setClipToPadding(false);
        // This list becomes the sole child of the expense scroll view.
        income2_scrollview.addView(this.activity.expenseListLayout, income2_text_params);
    }
}
