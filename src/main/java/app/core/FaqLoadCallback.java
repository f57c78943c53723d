/*
 * Ends the category screen's loading state and, on a status-1 reply, installs the top-level
 * categories into the main list through a new adapter.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class FaqLoadCallback implements ResultCallback<GroupResponse> {
	final ActivityCategoryList activity;

	public FaqLoadCallback(ActivityCategoryList activity) {
		this.activity = activity;
	}

	/**
	 * Fills the main list with the loaded top-level categories.
	 */
	@Override
	public void onSuccess(GroupResponse result) {
		// The spinner is hidden before the status check, so it goes away on success, error reply
		// and failure alike.
		ActivityCategoryList.getProgressBar(activity).setVisibility(View.GONE);
		if (result.status != 1) {
			AlertToast.showErrorLong(activity, result.message);
			return;
		}
		// The stored list and the adapter below are given the same groups list.
		ActivityCategoryList.setMainCategories(activity, result.groups);
		ActivityCategoryList.setMainAdapter(activity, new CategoryAdapter(activity, result.groups, 0));
		// The adapter is read back from the activity so the list shows the very instance stored
		// there.
		ActivityCategoryList.getMainListView(activity).setAdapter(ActivityCategoryList.getMainAdapter(activity));
	}

	@Override
	public void onFailure() {
		ActivityCategoryList.getProgressBar(activity).setVisibility(View.GONE);
	}
}
