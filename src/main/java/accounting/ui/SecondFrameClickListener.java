/*
 * Switches the screen to the second record type: it hides the first-side views, shows the
 * second-side symbol, currency, check, line and item-list views, and sets displayFrame and
 * recordType to 1. The arrow and check animations play only when coming from frame 0. modFrame
 * appears only while secondAmount is zero. It mirrors FirstFrameClickListener, so tapping between
 * the two swaps which side is shown.
 */
package accounting.ui;

import android.os.Handler;
import android.view.View;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

public class SecondFrameClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public SecondFrameClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        //箭頭圖
        if( activity.displayFrame==0 || activity.displayFrame==0 ){
            // Checked before displayFrame is set to 1 below, so a repeat tap on this frame skips
            // the animation.
            activity.secondArrow.playAnimation(500, 500);
            activity.secondCheckFrame.playAnimation(500, 500);
        }
        //------------------------@ Frame-------------------------------------------------------------
        //UP
        activity.firstSymbolFrame.setVisibility(View.GONE);
        //DOWN
        activity.secondSymbolFrame.setVisibility(View.VISIBLE);

        //------------------------$ Frame-------------------------------------------------------------
        //UP
        activity.firstArrow.setVisibility(View.GONE);
        //DOWN
        activity.firstCurrencyFrame.setVisibility(View.GONE);
        activity.secondCurrencyFrame.setVisibility(View.VISIBLE);

        //------------------------Check Frame-------------------------------------------------------------
        //UP
        activity.firstCheckFrame.setVisibility(View.GONE);
        //DOWN
        activity.secondCheckFrame.setVisibility(View.VISIBLE);

        //------------------------箭頭圖-------------------------------------------------------------
        // execute the runnable after 50ms, and show arrow image
        new Handler().postDelayed(new Runnable() {
            // Delayed 50 ms on the current thread's looper; firstArrow was hidden above, so only
            // this side's arrow ends up shown.
            public void run() {
                activity.secondArrow.setVisibility(View.VISIBLE);
            }
        }, 50);

        //------------------------線------------------------------------------------------------
        //UP
        activity.secondLine.setVisibility(View.VISIBLE);
        //DOWN
        activity.firstLine.setVisibility(View.GONE);

        //------------------------種類 / 收支項目-------------------------------------------------------------
        //UP
        activity.displayFrame=1;
        // recordType follows displayFrame: 1 here, 0 in the first-frame listener.
        activity.recordType=1;
        activity.firstPickImage.setImageResource(R.drawable.pick_display_frame_0);
        activity.secondPickImage.setImageResource(R.drawable.pick_display_frame_1);
        //DOWN
        activity.secondItemList.setVisibility(View.VISIBLE);
        activity.firstItemList.setVisibility(View.GONE);

        //------------------------MOD Frame-------------------------------------------------------------
        if(activity.secondAmount==0){
            // A secondAmount of 0 shows modFrame; any non-zero amount, e.g. 40, hides it.
            activity.modFrame.setVisibility(View.VISIBLE);
        }else{
            activity.modFrame.setVisibility(View.GONE);
        }

    }
}
