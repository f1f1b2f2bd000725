/*
 * Builds a new ImageView on the activity's context showing the drawable resource resId, and
 * returns it without adding it to any parent.
 */
package accounting.ui;

import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

public final class ImageResourceViewFactory {

    public static ImageView createImageView(MainActivity activity, int resId) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(resId);
        return imageView;
    }
}
