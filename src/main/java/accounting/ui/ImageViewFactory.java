/*
 * Creates an ImageView in the activity's context and sets the given drawable resource as its
 * background, not as its image source.
 */
package accounting.ui;

import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

public final class ImageViewFactory {

    public static ImageView createImageView(MainActivity activity, int drawableRes) {
        ImageView iv = new ImageView(activity);
        iv.setBackgroundResource(drawableRes);
        return iv;
    }
}
