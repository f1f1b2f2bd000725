/*
 * On click, asks the activity to choose a photo by calling choosePhoto with 1 and the activity's
 * current photoTarget, whichever view was clicked.
 */
package accounting.ui;

import android.view.View;
import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

/**
 * 照片icon的
 */
public class ImageClickListener implements View.OnClickListener {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法

    public ImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView image = activity.photoIcon;
        activity.choosePhoto(1, activity.photoTarget);
    }
}
