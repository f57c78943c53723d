/*
 * Hides the loading indicator on the handler's thread. The save thread posts it from its finally
 * block, so it runs whether or not the save succeeded.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

class ProjectInfoSaveDoneRunnable implements Runnable {
	final ProjectInfoSaveThread thread;

	ProjectInfoSaveDoneRunnable(ProjectInfoSaveThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		FragmentSettingProjectInfo.getMainActivity(thread.fragment).hideLoading();
	}
}
