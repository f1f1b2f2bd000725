/*
 * Turns a tapped record into activity state changes: marked ids and check boxes in delete mode,
 * the selected id and the current page otherwise.
 */
package frost33.project.accountingbooks;

import android.util.Log;

public class ItemTapListener implements AccountTableView.OnRecordSelectedListener {
    public final MainActivity activity;

    public ItemTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int Id) {
        // In multi-select mode a tap toggles the id in markedRecordIds. Otherwise it opens the edit
        // page.
        if(activity.deleteMode)
        {
            if(activity.markedRecordIds.contains(Id))
            {
                // Removal goes by position and drops only the first entry equal to Id.
                for(int i=0;i<activity.markedRecordIds.size();i++)
                {
                    if(activity.markedRecordIds.get(i)==Id)
                    {
                        activity.markedRecordIds.remove(i);
                        break;
                    }
                }
            }
            else
            {
                activity.markedRecordIds.add(Id);
            }
            // The check boxes are refreshed after both an add and a removal, so the marked list
            // and the display stay in step.
            activity.updateCheckBoxes();
            Log.i("my_see","Id\uff1a"+String.valueOf(Id));
        }
        else
        {
            activity.selectedRecordId=Id;
            activity.switchPage("edit");
        }

    }
}
