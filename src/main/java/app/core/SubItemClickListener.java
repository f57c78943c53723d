/*
 * Item click handler for the sub-category list. The clicked position indexes the activity's
 * sub-category list, so the adapter rows must follow the same order as that list.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class SubItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityCategoryList activity;

	public SubItemClickListener(ActivityCategoryList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityCategoryList.returnCategory(activity, (LocalizedNode) ActivityCategoryList.getSubCategories(activity).get(position));
	}
}
