/*
 * Receives the path of a newly picked company image, records it as pending, clears the removal
 * flag, shows the file in the image view and enables the confirm button.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoImageCallback implements ResultCallback<String> {
	final FragmentSettingProjectInfo fragment;
	
	public ProjectInfoImageCallback(FragmentSettingProjectInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String filename) {
		// The flag must be cleared because the save result checks it before the pending path, and
		// a set flag would otherwise blank the new image.
		FragmentSettingProjectInfo.setSaveRequested(fragment,false);
		FragmentSettingProjectInfo.setPendingImagePath(fragment,filename);
		FragmentSettingProjectInfo.getCompanyImage(fragment).setImageBitmap(null);
		FragmentSettingProjectInfo.getMainActivity(fragment).getFileHelper().displayImageDirect(filename, FragmentSettingProjectInfo.getCompanyImage(fragment));
		FragmentSettingProjectInfo.enableConfirmButton(fragment);
	}

	@Override
	public void onFailure() {
		
	}

}
