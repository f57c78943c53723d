/*
 * Opens the category-list activity for a result. It is started from the fragment itself, so the
 * result is delivered to the fragment's onActivityResult under request code 1212.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoCategoryClickListener implements View.OnClickListener {
	final FragmentSettingProjectInfo fragment;

	public ProjectInfoCategoryClickListener(FragmentSettingProjectInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(FragmentSettingProjectInfo.getMainActivity(fragment), ActivityCategoryList.class);
		fragment.startActivityForResult(intent, 1212);
	}
}
