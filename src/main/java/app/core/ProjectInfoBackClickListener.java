/*
 * Forwards any click on its view to the host activity's onBackPressed, finding the activity
 * through the project-info fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoBackClickListener implements View.OnClickListener {
	final FragmentSettingProjectInfo fragment;

	public ProjectInfoBackClickListener(FragmentSettingProjectInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentSettingProjectInfo.getMainActivity(fragment).onBackPressed();
	}
}
