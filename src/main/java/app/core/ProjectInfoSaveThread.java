/*
 * Runs the project-info update on a background thread. It sends the department text, pending image
 * path, removal flag and category to the server, then posts the result runnable and a loading-hide
 * runnable to the fragment's handler.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoSaveThread extends Thread {
	final FragmentSettingProjectInfo fragment;

	public ProjectInfoSaveThread(FragmentSettingProjectInfo fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			final String newColor = FragmentSettingProjectInfo.getDepartmentNameEdit(fragment).editText.getText().toString();
			final PlaceRef result = new ServerApi(FragmentSettingProjectInfo.getMainActivity(fragment)).updateCategory(FragmentSettingProjectInfo.getPendingImagePath(fragment), FragmentSettingProjectInfo.isSaveRequested(fragment), newColor,FragmentSettingProjectInfo.getCategory(fragment).level,FragmentSettingProjectInfo.getCategory(fragment).id);
			FragmentSettingProjectInfo.getHandler(fragment).post(new ProjectInfoSaveResultRunnable(this, result, newColor));
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			// Posted after the result runnable from the same thread, so it runs second. If the
			// request throws, only this runnable is posted.
			FragmentSettingProjectInfo.getHandler(fragment).post(new ProjectInfoSaveDoneRunnable(this));
		}
	}
}
