/*
 * Shows the four amounts on the activity while the value area is pressed and masks them when it is
 * released. The highest of fourthValue, thirdValue, secondValue and firstValue that is not 99
 * decides the case. On ACTION_DOWN every text up to that slot shows its number; on ACTION_UP the
 * lower slots show "*" while that slot keeps its number. Other actions change nothing.
 */
package accounting.ui;

import android.view.MotionEvent;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

/**
 * 上方金額按住時顯示數值，放開時以「*」遮蔽
 */

public class ValueTouchListener implements View.OnTouchListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public ValueTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();

        // Example: fourthValue 99 and thirdValue 5 means press shows the first, second and third
        // numbers, and release shows "*", "*", "5". If all four are 99, neither branch sets any
        // text.
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下時執行
                if (activity.fourthValue != 99) {
                    activity.firstValueText.setText(String.valueOf(activity.firstValue));
                    activity.secondValueText.setText(String.valueOf(activity.secondValue));
                    activity.thirdValueText.setText(String.valueOf(activity.thirdValue));
                    activity.fourthValueText.setText(String.valueOf(activity.fourthValue));
                } else {
                    if (activity.thirdValue != 99) {
                        activity.firstValueText.setText(String.valueOf(activity.firstValue));
                        activity.secondValueText.setText(String.valueOf(activity.secondValue));
                        activity.thirdValueText.setText(String.valueOf(activity.thirdValue));
                    } else {
                        if (activity.secondValue != 99) {
                            activity.firstValueText.setText(String.valueOf(activity.firstValue));
                            activity.secondValueText.setText(String.valueOf(activity.secondValue));
                        } else {
                            if (activity.firstValue != 99) {
                                activity.firstValueText.setText(String.valueOf(activity.firstValue));
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs; ACTION_UP reaches this listener only if something consumes
                // ACTION_DOWN, such as the view being clickable.
                return false;
            case MotionEvent.ACTION_UP:
                // 手指放開時執行
                if (activity.fourthValue != 99) {
                    activity.firstValueText.setText("*");
                    activity.secondValueText.setText("*");
                    activity.thirdValueText.setText("*");
                    activity.fourthValueText.setText(String.valueOf(activity.fourthValue));
                } else {
                    if (activity.thirdValue != 99) {
                        activity.firstValueText.setText("*");
                        activity.secondValueText.setText("*");
                        activity.thirdValueText.setText(String.valueOf(activity.thirdValue));
                    } else {
                        if (activity.secondValue != 99) {
                            activity.firstValueText.setText("*");
                            activity.secondValueText.setText(String.valueOf(activity.secondValue));
                        } else {
                            if (activity.firstValue != 99) {
                                // With only firstValue not 99, release keeps its number visible
                                // instead of masking it.
                                activity.firstValueText.setText(String.valueOf(activity.firstValue));
                            }
                        }
                    }
                }
                return false;
        }
        return false;
    }
}
