/*
 * Item-click handler for the main category list. It looks up the tapped position in the activity's
 * main category list.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class MainItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityCategoryList activity;

	public MainItemClickListener(ActivityCategoryList activity) {
		this.activity = activity;
	}

	/**
	 * A category with sub-categories opens them; one without is the pick.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalizedNode category = (LocalizedNode) ActivityCategoryList.getMainCategories(activity).get(position);
		// A null children list and an empty one both count as a leaf, so that category is returned
		// as the pick.
		if (category.children != null && category.children.size() > 0) {
			activity.showSubCategories(position);
		} else {
			ActivityCategoryList.returnCategory(activity, category);
		}
	}
}
