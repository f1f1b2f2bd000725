/*
 * When run, gives the first and third labels the second label's current text size and makes them
 * visible. It then hides the second label and removes it from the container. The size is read
 * before the removal, while secondView still holds its value.
 */
package accounting.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import frost33.project.accountingbooks.MainActivity;

public class SwapViewsRunnable implements Runnable {
    public final OutlinedAutoSizeTextView firstView;
    public final OutlinedAutoSizeTextView secondView;
    public final OutlinedAutoSizeTextView thirdView;
    public final FrameLayout container;

    public SwapViewsRunnable(MainActivity activity,
                       OutlinedAutoSizeTextView firstView,
                       OutlinedAutoSizeTextView secondView,
                       OutlinedAutoSizeTextView thirdView,
                       FrameLayout container) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.container = container;
    }

    @Override
    public void run() {
        // 只设置显示的两个（first 和 third）
        firstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondView.getTextSize());
        thirdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondView.getTextSize());
        firstView.setVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        // 隐藏 secondView 并移除
        secondView.setVisibility(View.GONE);
        // After removal this runnable still references secondView, so running it again would still
        // copy that label's last text size.
        container.removeView(secondView);
    }
}
