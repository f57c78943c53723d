/*
 * Click handler that sends a tap on the category list screen's header button to the activity's
 * onBackPressed, as the Back key would.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class HeaderButtonClickListener implements View.OnClickListener {
	final ActivityCategoryList activity;

	public HeaderButtonClickListener(ActivityCategoryList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
