/*
 * Handles a tap on one language option. It hides every image in buttons and shows only the one at
 * index, applies the language through MainActivity.changeLanguage, and saves index both in the
 * activity and in preferences under "Language_pick_number".
 */
package accounting.ui;

import android.view.View;
import android.widget.ImageView;

import frost33.project.accountingbooks.MainActivity;

import java.util.ArrayList;

public class LanguagePickClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * A raw list: every element must be an ImageView and index must lie within it, or onClick
     * throws.
     */
    public final ArrayList buttons;
    public final int index;

    public LanguagePickClickListener(MainActivity activity, ArrayList buttons, int index) {
        this.activity = activity;
        this.buttons = buttons;
        this.index = index;
    }

    @Override
    public void onClick(View clicked_view) {
        // 隱藏所有選項的 view
        for  (int i = 0; i < buttons.size(); i++) {
            ((ImageView)buttons.get(i)).setVisibility(View.GONE);
        }
        // 顯示被點擊選項
        ((ImageView)buttons.get(index)).setVisibility(View.VISIBLE);
        // 變更語系
        MainActivity.changeLanguage(this.activity, index);
        // 儲存語系到sharePreferences
        this.activity.languagePickNumber = index;
        // commit() writes the preference synchronously before returning.
        this.activity.preferences.edit().putInt("Language_pick_number",this.activity.languagePickNumber).commit();
    }
}
