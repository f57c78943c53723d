package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.activity.join.ActivityJoin_04_CompanyInfo;

/**
 * Opens the business category picker; the pick comes back under request code 1212.
 */
public class CompanyCategoryClickListener implements View.OnClickListener {
	final ActivityJoin_04_CompanyInfo activity;

	public CompanyCategoryClickListener(ActivityJoin_04_CompanyInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ActivityCategoryList.class), 1212);
	}
}
