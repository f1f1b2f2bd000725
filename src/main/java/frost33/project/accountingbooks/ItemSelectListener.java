/*
 * Handles a record selection in one of two modes set by activity.deleteMode. In delete mode it
 * toggles the id in markedRecordIds and refreshes the check boxes; otherwise it stores the id as
 * selectedRecordId and opens the edit page.
 */
package frost33.project.accountingbooks;

import android.util.Log;

public class ItemSelectListener implements AccountTableView.OnRecordSelectedListener {
    public final MainActivity activity;

    public ItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int Id) {
        if(activity.deleteMode)
        {
            if(activity.markedRecordIds.contains(Id))
            {
                // Removes by index, and only the first matching entry; an id is added only when
                // absent, so this path never creates duplicates.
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
