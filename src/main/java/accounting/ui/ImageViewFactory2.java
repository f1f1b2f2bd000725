package accounting.ui;

import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

public final class ImageViewFactory2 {

    /**
     * Sets the image from resId right away; no layout params are attached.
     */
    public static ImageView createImageView(MainActivity activity, int resId) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(resId);
        return imageView;
    }
}
