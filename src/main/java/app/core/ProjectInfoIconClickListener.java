/*
 * Shows a capture dialog for the company image on each click. The dialog's outcomes go to a
 * ProjectInfoDialogCallback, which reaches the fragment through this listener's field.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoIconClickListener implements View.OnClickListener {
	final FragmentSettingProjectInfo fragment;

	public ProjectInfoIconClickListener(FragmentSettingProjectInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final CaptureDialog captureDialog = new CaptureDialog(FragmentSettingProjectInfo.getMainActivity(fragment));
		captureDialog.setListener(new ProjectInfoDialogCallback(this), true);
		captureDialog.show();
	}
}
