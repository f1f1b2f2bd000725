package accounting.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image that can replay a short pop-in: it grows from nothing to full size and fades in.
 */
public class PopImageView extends ImageView {

    public PopImageView(Context context) {
        super(context);
    }

    /**
     * Plays the pop-in over duration ms, starting after startDelay ms.
     */
    public void playAnimation(int duration, int startDelay) {
        setScaleX(0f);
        setScaleY(0f);
        setAlpha(0f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).setStartDelay(startDelay).start();
    }
}
