/*
 * Builds the row of four pick images inside container from frame's size and records them on the
 * activity for later selection. Each image is square, 80% of the frame's height, and added in a
 * fixed order: circle, table, curve, setting. The same order is used for topPickParams,
 * topPickImages and topPickSelected and for the index passed to selectTopPick, so position i in
 * each list refers to the same image. Finally the first image gets new enlarged layout params and
 * is marked selected, while topPickParams keeps its normal-size params.
 */
package accounting.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

/**
 * 新增底下四張圖片
 */
public class TopPickLayoutRunnable implements Runnable {
    public final MainActivity activity;   // 引用 MainActivity，用來存取其變數與方法
    public final FrameLayout frame;
    public final LinearLayout container;

    public TopPickLayoutRunnable(MainActivity activity, FrameLayout frame, LinearLayout container) {
        this.activity = activity;
        this.frame = frame;
        this.container = container;
    }

    @Override
    public void run() {
        // 從父容器中獲取真實的寬和高
        double frameHeight = frame.getHeight(); // 父容器的高
        // Sizes come from the frame's laid-out height and width, so this must run after layout;
        // before that both are 0 and every image gets a size and margins of 0.
        double frameWidth = frame.getWidth(); // 父容器的寬
        // 根據比例計算子物件的寬和高
        double imageHeight = frameHeight * 0.8; // 子物件高度佔父容器高的 80%
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                (int) imageHeight, (int) imageHeight); // 設定尺寸
        // The top margin is the 20% of height left over after the image, halved, which centres the
        // image vertically: a frame 100 high and 500 wide gives an 80 px image, top margin 10 and
        // left margin 15.
        params1.topMargin = (int) (0.19999999999999996 * frameHeight / 2); //初始位置
        params1.bottomMargin = (int) (0.0 * frameHeight); //初始位置
        params1.leftMargin = (int) (0.03 * frameWidth); //初始位置
        params1.rightMargin = (int) (0.0 * frameWidth); //初始位置
        // 建立子物件
        activity.circlePickImage = new ImageView(activity.getApplicationContext());
        activity.circlePickImage.setImageResource(R.drawable.top_pick_circle); // 設定子物件的圖片
        activity.circlePickImage.setBackground(null);
        activity.circlePickImage.setScaleType(ImageView.ScaleType.FIT_XY);  // ✅ 關鍵設定
        // Each run appends to these activity lists and adds views to container, so running it
        // twice would leave eight images and eight entries.
        activity.topPickParams.add(params1); // 初始大小
        container.addView(activity.circlePickImage, params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                (int) imageHeight, (int) imageHeight); // 設定尺寸
        params2.topMargin = (int) (0.19999999999999996 * frameHeight / 2);
        params2.bottomMargin = (int) (0.0 * frameHeight); //初始位置
        params2.leftMargin = (int) (0.03 * frameWidth); //初始位置
        params2.rightMargin = (int) (0.0 * frameWidth); //初始位置
        activity.tablePickImage = new ImageView(activity.getApplicationContext());
        activity.tablePickImage.setImageResource(R.drawable.top_pick_table); // 設定子物件的圖片
        activity.tablePickImage.setBackground(null);
        activity.tablePickImage.setScaleType(ImageView.ScaleType.FIT_XY);  // ✅ 關鍵設定
        activity.topPickParams.add(params2); // 初始大小
        container.addView(activity.tablePickImage, params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                (int) imageHeight, (int) imageHeight); // 設定尺寸
        params3.topMargin = (int) (0.19999999999999996 * frameHeight / 2);
        params3.bottomMargin = (int) (0.0 * frameHeight); //初始位置
        params3.leftMargin = (int) (0.03 * frameWidth); //初始位置
        params3.rightMargin = (int) (0.0 * frameWidth); //初始位置
        activity.curvePickImage = new ImageView(activity.getApplicationContext());
        activity.curvePickImage.setImageResource(R.drawable.top_pick_curve); // 設定子物件的圖片
        activity.curvePickImage.setBackground(null);
        activity.curvePickImage.setScaleType(ImageView.ScaleType.FIT_XY);  // ✅ 關鍵設定
        activity.topPickParams.add(params3); // 初始大小
        container.addView(activity.curvePickImage, params3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                (int) imageHeight, (int) imageHeight); // 設定尺寸
        params4.topMargin = (int) (0.19999999999999996 * frameHeight / 2);
        params4.bottomMargin = (int) (0.0 * frameHeight); //初始位置
        params4.leftMargin = (int) (0.03 * frameWidth); //初始位置
        params4.rightMargin = (int) (0.0 * frameWidth); //初始位置
        activity.settingPickImage = new ImageView(activity.getApplicationContext());
        activity.settingPickImage.setImageResource(R.drawable.top_pick_setting); // 設定子物件的圖片
        activity.settingPickImage.setBackground(null);
        activity.settingPickImage.setScaleType(ImageView.ScaleType.FIT_XY);  // ✅ 關鍵設定
        activity.topPickParams.add(params4); // 初始大小
        container.addView(activity.settingPickImage, params4);
        // 初始比例
        activity.initialPickSize = imageHeight;
        activity.normalPickSize = activity.initialPickSize;
        // The selected size is 20% larger than the normal one: 80 becomes 96.
        activity.enlargedPickSize = 1.2 * activity.initialPickSize;
        activity.topPickImages.add(activity.circlePickImage);
        activity.topPickImages.add(activity.tablePickImage);
        activity.topPickImages.add(activity.curvePickImage);
        activity.topPickImages.add(activity.settingPickImage);
        // All four start unselected; only index 0 is switched to true at the end.
        activity.topPickSelected.add(false);
        activity.topPickSelected.add(false);
        activity.topPickSelected.add(false);
        activity.topPickSelected.add(false);
        activity.circlePickImage.setSelected(false);
        activity.tablePickImage.setSelected(false);
        activity.curvePickImage.setSelected(false);
        activity.settingPickImage.setSelected(false);
        // 設定點擊監聽器，傳入圖片的索引
        activity.circlePickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index given to selectTopPick is the image's position in the lists built
                // above.
                activity.selectTopPick(0);
            }
        });
        activity.tablePickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectTopPick(1);
            }
        });
        activity.curvePickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectTopPick(2);
            }
        });
        activity.settingPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectTopPick(3);
            }
        });
        // 放大第一張圖片並標記為已選取
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) activity.enlargedPickSize, (int) activity.enlargedPickSize
        );
        // The stored normal-size params are read but not replaced; the enlarged params are a new
        // object, so topPickParams still holds each image's normal layout.
        LinearLayout.LayoutParams des_params = activity.topPickParams.get(0);
        // Half the growth is taken off the top and left margins so the image grows about its
        // centre: (96 - 80) / 2 = 8, so top margin 10 becomes 2 and left margin 15 becomes 7.
        int w_h = ((int) activity.enlargedPickSize - (int) activity.normalPickSize) / 2;
        params.topMargin = des_params.topMargin - w_h; //初始位置
        params.bottomMargin = des_params.bottomMargin; //初始位置
        params.leftMargin = des_params.leftMargin - w_h; //初始位置
        params.rightMargin = des_params.rightMargin; //初始位置
        activity.topPickSelected.set(0, true);
        activity.topPickImages.get(0).setLayoutParams(params);
    }
}
