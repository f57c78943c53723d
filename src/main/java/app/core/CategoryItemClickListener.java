/*
 * Turns a tap on a row of the category list into a selection of that category on the picker
 * screen.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityNoticeCategoryPicker activity;

    public CategoryItemClickListener(ActivityNoticeCategoryPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the picker's category list directly, so that list must hold the
        // rows in the same order as the adapter shows them.
        ActivityNoticeCategoryPicker.selectCategory(activity, (LocalizedNode) ActivityNoticeCategoryPicker.getCategories(activity).get(position));
    }
}
