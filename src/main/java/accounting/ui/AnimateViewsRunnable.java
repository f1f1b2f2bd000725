/*
 * Fades in and lifts an image and an outlined text view together: each animator moves its view
 * upward by 5% of scale while alpha goes from 0 to 1. Both start at once; the image takes 300 ms
 * and the text 400 ms, so the text finishes 100 ms later.
 */
package accounting.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

public class AnimateViewsRunnable implements Runnable {
    public final ImageView imageView;
    /**
     * Base length in pixels for the lift; for example 1000 gives a translationY end value of -50.
     */
    public final double scale;
    public final OutlinedAutoSizeTextView circleView;

    /**
     * The activity argument is accepted but not kept.
     */
    public AnimateViewsRunnable(
            MainActivity activity,
            ImageView imageView,
            double scale,
            OutlinedAutoSizeTextView circleView) {
        this.imageView = imageView;
        this.scale = scale;
        this.circleView = circleView;
    }

    @Override
    public void run() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this.imageView,
                PropertyValuesHolder.ofFloat(
                        "translationY",
                        0.0F,
                        (float) (this.scale * -0.05)),
                PropertyValuesHolder.ofFloat(
                        "alpha",
                        0.0F,
                        1.0F));
        // A repeat count of 0 plays each animation once.
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(
                this.circleView,
                PropertyValuesHolder.ofFloat(
                        "translationY",
                        0.0F,
                        (float) (this.scale * -0.05)),
                PropertyValuesHolder.ofFloat(
                        "alpha",
                        0.0F,
                        1.0F));
        objectAnimator2.setRepeatCount(0);
        objectAnimator2.setDuration(400L);
        objectAnimator2.start();
    }
}
