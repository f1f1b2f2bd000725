/*
 * On click, switches the activity to page 1 unless it is already there. It hides pageList, swaps
 * the two tab backgrounds, records the page, then simulates a click on the first page item.
 */
package accounting.ui;

import android.view.View;

import com.frost33.moneybook.R;

import frost33.project.accountingbooks.MainActivity;

public class TabSelectClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TabSelectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage != 1) {
            activity.pageList.setVisibility(View.GONE);
            activity.categoryListTab.setBackgroundResource(R.drawable.add_pick_0);
            activity.newCategoryTab.setBackgroundResource(R.drawable.add_pick_1);
            // currentPage is set before the simulated click. get(0) throws if pageItems is empty.
            activity.currentPage = 1;
            activity.pageItems.get(0).callOnClick();
        }
    }
}
