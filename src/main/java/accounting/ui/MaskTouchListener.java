/*
 * Touch listener that reveals or masks up to four entered values, A to D, held on the activity. On
 * press it writes every filled value into valueTextA–D; on release it replaces every filled value
 * except the last with "*". It reads the second value set when secondEquationMode is true and the
 * first set otherwise, and a slot equal to 99 counts as empty. Slots are assumed to fill in order
 * from A to D: the checks start at D, and a filled later slot shows all earlier ones.
 */
package accounting.ui;

import android.view.MotionEvent;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class MaskTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public MaskTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

            //這裡會偵測兩種狀態 , 壓下資料 , 放開資料(ACTION_DOWN , ACTION_UP)
            switch (event.getAction()) {
                //按下 View 時機 , 顯示所有已設定的數值
                case MotionEvent.ACTION_DOWN:

                    // Picks which stored value set to show; both sets share the same text views.
                    if (activity.secondEquationMode) {

                            // While the second set is locked, the listener returns at once on
                            // press and leaves the texts as they are.
                            if (activity.secondEquationLocked) {
                                return false;
                            } else if (activity.secondValueD != 99) {
                                // D filled means all four are shown; e.g. A=3, B=7, C=1, D=5
                                // writes 3, 7, 1, 5.
                                activity.valueTextA.setText(String.valueOf(activity.secondValueA));
                                activity.valueTextB.setText(String.valueOf(activity.secondValueB));
                                activity.valueTextC.setText(String.valueOf(activity.secondValueC));
                                activity.valueTextD.setText(String.valueOf(activity.secondValueD));
                            } else if (activity.secondValueC != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.secondValueA));
                                activity.valueTextB.setText(String.valueOf(activity.secondValueB));
                                activity.valueTextC.setText(String.valueOf(activity.secondValueC));
                            } else if (activity.secondValueB != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.secondValueA));
                                activity.valueTextB.setText(String.valueOf(activity.secondValueB));
                            } else if (activity.secondValueA != 99) {
                                // Only A filled: the B–D texts keep whatever they showed before
                                // and are not cleared.
                                activity.valueTextA.setText(String.valueOf(activity.secondValueA));
                            } else {
                                // All four slots hold 99, so there is nothing to reveal and no
                                // text is changed.
                                return false;
                            }

                    } else {

                            // Same cascade as the second set, without any lock check.
                            if (activity.firstValueD != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.firstValueA));
                                activity.valueTextB.setText(String.valueOf(activity.firstValueB));
                                activity.valueTextC.setText(String.valueOf(activity.firstValueC));
                                activity.valueTextD.setText(String.valueOf(activity.firstValueD));
                            } else if (activity.firstValueC != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.firstValueA));
                                activity.valueTextB.setText(String.valueOf(activity.firstValueB));
                                activity.valueTextC.setText(String.valueOf(activity.firstValueC));
                            } else if (activity.firstValueB != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.firstValueA));
                                activity.valueTextB.setText(String.valueOf(activity.firstValueB));
                            } else if (activity.firstValueA != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.firstValueA));
                            } else {
                                return false;
                            }

                    }

                    break;
                //放開 View 時機 , 前面的數值以 "*" 遮蔽 , 只顯示最後一項
                case MotionEvent.ACTION_UP:

                    // Release mirrors the press branch slot for slot, so it chooses the same value
                    // set and the same last filled slot.
                    if (activity.secondEquationMode) {

                            // The lock is checked again here, so a locked second set also keeps
                            // its texts on release.
                            if (activity.secondEquationLocked==true) {
                                return false;
                            } else if (activity.secondValueD != 99) {
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText("*");
                                activity.valueTextC.setText("*");
                                activity.valueTextD.setText(String.valueOf(activity.secondValueD));
                            } else if (activity.secondValueC != 99) {
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText("*");
                                activity.valueTextC.setText(String.valueOf(activity.secondValueC));
                            } else if (activity.secondValueB != 99) {
                                // Only the last filled value stays readable; with A=3, B=7, C=99,
                                // release shows "*" then 7.
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText(String.valueOf(activity.secondValueB));
                            } else if (activity.secondValueA != 99) {
                                // With only A filled there is nothing before it, so A stays
                                // visible instead of being masked.
                                activity.valueTextA.setText(String.valueOf(activity.secondValueA));
                            } else {
                                return false;
                            }

                    } else {

                            if (activity.firstValueD != 99) {
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText("*");
                                activity.valueTextC.setText("*");
                                activity.valueTextD.setText(String.valueOf(activity.firstValueD));
                            } else if (activity.firstValueC != 99) {
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText("*");
                                activity.valueTextC.setText(String.valueOf(activity.firstValueC));
                            } else if (activity.firstValueB != 99) {
                                activity.valueTextA.setText("*");
                                activity.valueTextB.setText(String.valueOf(activity.firstValueB));
                            } else if (activity.firstValueA != 99) {
                                activity.valueTextA.setText(String.valueOf(activity.firstValueA));
                            } else {
                                return false;
                            }

                    }

                    break;
            }

        // Every path returns false, so the touch is never consumed here and the view's own touch
        // handling still receives it.
        return false;
    }
}
