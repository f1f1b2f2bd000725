/*
 * Builds the single-line text input inside the activity's input frame and sets how the frame and a
 * hint view move as the soft keyboard is shown or hidden. run() creates the LineEditText, adds it
 * to the container and publishes it as activity.inputField. Two listeners then share the
 * activity's keyboardHidden flag. The key-driven hide callback always re-centres the frame, while
 * a click toggles between raising the frame with the keyboard shown and re-centring it with the
 * keyboard hidden. Every position comes from activity.screenWidth and screenHeight and from the
 * frame size passed in as width and height.
 */
package frost33.project.accountingbooks;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frost33.moneybook.R;

import androidx.core.content.ContextCompat;
import accounting.ui.LinearSolver;

public class InputLayoutRunnable implements Runnable{
    public final MainActivity activity;
    /**
     * Frame size in pixels; every margin below is derived from it and from the activity's screen
     * size.
     */
    public final double height;
    public final double width;
    public final LinearLayout container;
    public final FrameLayout frame;
    public final TextView hint;

    public InputLayoutRunnable(MainActivity activity, double height, double width, LinearLayout container, FrameLayout frame, TextView hint) {
        this.activity = activity;
        this.height = height;
        this.width = width;
        this.container = container;
        this.frame = frame;
        this.hint = hint;
    }

    @Override
    public void run() {
        final FrameLayout.LayoutParams frameLayoutParams_container=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container spans the parent width; only its left margin is non-zero, pulling it left
        // by 2% of the frame width (width 1000 gives -20).
        frameLayoutParams_container.topMargin=frameLayoutParams_container.bottomMargin=(int)(height*0.0);//上边
        frameLayoutParams_container.leftMargin=(int)(width*(-0.02));//左边
        frameLayoutParams_container.rightMargin=(int)(width*0.0);//右
        // The view is created with the application context rather than the activity.
        final LineEditText input = new LineEditText(this.activity.getApplicationContext());
        input.setEnabled(true);
        input.setLine(true);
        input.setText("");
        input.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        input.setVisibility(View.VISIBLE);
        input.setText_in_Color(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.circle_date_txv_in));
        input.setText_out_Color(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.circle_date_txv_out));
        input.setMinLines(1);
        input.setMaxLines(1);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.textSizePx);
        input.updateLineWidth(2,3);
        input.setLetterSpacing(0.05f);
        // Stored on the activity before it is attached, so other activity code reaches the view
        // through inputField.
        this.activity.inputField = input;
        container.addView(input,frameLayoutParams_container);
        input.setOnKeyBoardHideListener(new LineEditText.OnKeyBoardHideListener() {
            @Override
            public void onKeyBoardHide(int keyCode, KeyEvent event) {
                InputMethodManager input_manager;
                input_manager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                input_manager.showSoftInput(input, 2);
                input_manager.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
                // Centred frame: equal margins of half the spare space, so screenHeight 2000 and
                // height 800 give 600 above and 600 below.
                FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams((int) width, (int) height);
                ((FrameLayout.LayoutParams) frameLayoutParams).bottomMargin=((FrameLayout.LayoutParams) frameLayoutParams).topMargin=(int) (((activity.screenHeight)*1.0-height)/2.0);//上边
                ((FrameLayout.LayoutParams) frameLayoutParams).rightMargin=((FrameLayout.LayoutParams) frameLayoutParams).leftMargin=(int)(((activity.screenWidth)*1.0-width)/2.0);//左边
                frame.setLayoutParams(frameLayoutParams);
                // The hint is a square 15% of the frame width. Its top is the LinearSolver term
                // less 7% of width and its left is that term plus 92% of width. The click
                // handler's hide branch uses the same formulas, so both hide paths put the hint in
                // one place.
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams((int)(width*0.15),(int)(width*0.15));
                ((FrameLayout.LayoutParams) layoutParams).topMargin=(int)(LinearSolver.solveLinearTerm(height*1.0,1.0,(activity.screenHeight)*1.0,2.0-0)-0.07*width);//上边
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin=(int)(0.0*width);//下
                ((FrameLayout.LayoutParams) layoutParams).leftMargin=(int)(LinearSolver.solveLinearTerm(width*1.0,1.0,(activity.screenWidth)*1.0,2.0-0)+0.92*width);//左
                ((FrameLayout.LayoutParams) layoutParams).rightMargin=(int)(0);//右边
                hint.setLayoutParams(layoutParams);
                // Writes the flag only when it was false, so after this callback the flag is true
                // either way.
                if(!activity.keyboardHidden)
                {
                    activity.keyboardHidden=true;
                }
            }
        });
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyboardHidden picks the branch, so successive clicks alternate between the
                // raised and the centred layouts.
                if(activity.keyboardHidden)
                {
                    // Focusability is switched on before focus is requested, since a view that is
                    // not focusable ignores requestFocus.
                    input.setFocusable(true);
                    input.setFocusableInTouchMode(true);
                    input.requestFocus();
                    input.requestFocusFromTouch();
                    InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(input, 0);
                    // Raised frame: the spare height is split 0.3 above and 1.7 below instead of
                    // evenly. With 2000 and 800 that is 180 and 1020, the same 1200 in total, so
                    // the frame keeps its height and moves up.
                    FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams((int) width, (int) height);
                    ((FrameLayout.LayoutParams) frameLayoutParams).topMargin=(int) (((activity.screenHeight)*1.0-height)/2.0*0.3);//上边
                    ((FrameLayout.LayoutParams) frameLayoutParams).bottomMargin=(int) (((activity.screenHeight)*1.0-height)/2.0*1.7);//下
                    ((FrameLayout.LayoutParams) frameLayoutParams).rightMargin=((FrameLayout.LayoutParams) frameLayoutParams).leftMargin=(int)(((activity.screenWidth)*1.0-width)/2.0);//左边
                    frame.setLayoutParams(frameLayoutParams);
                    // The hint follows the raised frame: its top is the frame's top margin less 7%
                    // of width (180 - 70 = 110 for width 1000), and its left is unchanged.
                    FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams((int)(width*0.15),(int)(width*0.15));
                    ((FrameLayout.LayoutParams) layoutParams).topMargin=(int)(((activity.screenHeight)*1.0-height)/2.0*0.3-0.07*width);//上边
                    ((FrameLayout.LayoutParams) layoutParams).bottomMargin=(int)(0.0*width);//下
                    ((FrameLayout.LayoutParams) layoutParams).leftMargin=(int)(LinearSolver.solveLinearTerm(width*1.0,1.0,(activity.screenWidth)*1.0,2.0-0)+0.92*width);//左
                    ((FrameLayout.LayoutParams) layoutParams).rightMargin=(int)(0);//右边
                    hint.setLayoutParams(layoutParams);
                    // Cleared only after the new layout is set, so the next click takes the hide
                    // branch.
                    activity.keyboardHidden=false;

                }
                else
                {
                    // The hide branch repeats the key-hide callback's layout, restoring the
                    // centred frame and hint.
                    InputMethodManager input_manager;
                    input_manager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    input_manager.showSoftInput(input, 2);
                    input_manager.hideSoftInputFromWindow(input.getWindowToken(), 0); //强制隐藏键盘
                    FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams((int) width, (int) height);
                    ((FrameLayout.LayoutParams) frameLayoutParams).bottomMargin=((FrameLayout.LayoutParams) frameLayoutParams).topMargin=(int) (((activity.screenHeight)*1.0-height)/2.0);//上边
                    ((FrameLayout.LayoutParams) frameLayoutParams).rightMargin=((FrameLayout.LayoutParams) frameLayoutParams).leftMargin=(int)(((activity.screenWidth)*1.0-width)/2.0);//左边
                    frame.setLayoutParams(frameLayoutParams);
                    FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams((int)(width*0.15),(int)(width*0.15));
                    ((FrameLayout.LayoutParams) layoutParams).topMargin=(int)(LinearSolver.solveLinearTerm(height*1.0,1.0,(activity.screenHeight)*1.0,2.0-0)-0.07*width);//上边
                    ((FrameLayout.LayoutParams) layoutParams).bottomMargin=(int)(0.0*width);//下
                    ((FrameLayout.LayoutParams) layoutParams).leftMargin=(int)(LinearSolver.solveLinearTerm(width*1.0,1.0,(activity.screenWidth)*1.0,2.0-0)+0.92*width);//左
                    ((FrameLayout.LayoutParams) layoutParams).rightMargin=(int)(0);//右边
                    hint.setLayoutParams(layoutParams);
                    activity.keyboardHidden=true;


                }
            }
        });
    }
}
