/*
 * On a record selection, logs the id, stores it as the activity's selectedRecordId and only then
 * switches to the "edit" page.
 */
package frost33.project.accountingbooks;

import android.util.Log;

public class EditItemListener implements AccountTableView.OnRecordSelectedListener {
    public final MainActivity activity;
    public EditItemListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelected(int Id) {
        Log.i("my_see",String.valueOf(Id));
        activity.selectedRecordId=Id;
        activity.switchPage("edit");
    }

}
