/*
 * Switches the screen to the first record type: it hides the second-side views, shows the
 * first-side symbol, currency, check, line and item-list views, and sets displayFrame and
 * recordType to 0. The arrow and check animations play only when the previous frame was 1.
 * modFrame is shown only while firstAmount is zero. SecondFrameClickListener does the mirror image
 * for frame 1.
 */
package accounting.ui;

import android.os.Handler;
import android.view.View;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

public class FirstFrameClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public FirstFrameClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {

        //箭頭圖
        if( activity.displayFrame==1 || activity.displayFrame==1 ){
            // Runs before displayFrame is reset below, so the animation plays only when switching
            // from the other frame, not on a repeat tap.
            activity.firstArrow.playAnimation(500, 500);
            activity.firstCheckFrame.playAnimation(500, 500);
        }
        //------------------------@ Frame-------------------------------------------------------------
        //UP
        activity.secondSymbolFrame.setVisibility(View.GONE);
        //DOWN
        activity.firstSymbolFrame.setVisibility(View.VISIBLE);

        //------------------------$ Frame-------------------------------------------------------------
        //UP
        activity.secondArrow.setVisibility(View.GONE);
        //DOWN
        activity.secondCurrencyFrame.setVisibility(View.GONE);
        activity.firstCurrencyFrame.setVisibility(View.VISIBLE);

        //------------------------Check Frame-------------------------------------------------------------
        //UP
        activity.secondCheckFrame.setVisibility(View.GONE);
        //DOWN
        activity.firstCheckFrame.setVisibility(View.VISIBLE);

        //------------------------箭頭圖-------------------------------------------------------------
        // execute the runnable after 50ms, and show arrow image
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Posted 50 ms later through a Handler on the current thread's looper, so the
                // arrow appears after the other visibility changes.
                activity.firstArrow.setVisibility(View.VISIBLE);
            }
        }, 50);

        //------------------------線------------------------------------------------------------
        //UP
        activity.secondLine.setVisibility(View.GONE);
        //DOWN
        activity.firstLine.setVisibility(View.VISIBLE);

        //------------------------種類 / 收支項目-------------------------------------------------------------
        //UP
        activity.displayFrame=0;
        // Both fields are set together here to 0, and to 1 by the second-frame listener.
        activity.recordType=0;
        activity.firstPickImage.setImageResource(R.drawable.pick_display_frame_1);
        activity.secondPickImage.setImageResource(R.drawable.pick_display_frame_0);
        //DOWN
        activity.secondItemList.setVisibility(View.GONE);
        activity.firstItemList.setVisibility(View.VISIBLE);

        //------------------------MOD Frame-------------------------------------------------------------
        if(activity.firstAmount==0){
            // With firstAmount 0 modFrame becomes visible; any other value, e.g. 12, hides it.
            activity.modFrame.setVisibility(View.VISIBLE);
        }else{
            activity.modFrame.setVisibility(View.GONE);
        }

    }
}
