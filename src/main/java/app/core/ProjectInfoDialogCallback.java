/*
 * Maps the outcomes of the company-image capture dialog onto the project-info fragment: it either
 * starts a picker that writes into a shared cache file or marks the current image for removal. The
 * removal flag set in onSuccess is later sent with the server update, and a successful save then
 * blanks the user's stored image.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

class ProjectInfoDialogCallback implements StatusListener {
	final ProjectInfoIconClickListener parent;

	ProjectInfoDialogCallback(ProjectInfoIconClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure() {
		// Failure opens the camera and cancel the gallery; both write to the same cache file,
		// companyIcon.jpg, cropped 114:72.
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).openCamera(FragmentSettingProjectInfo.getTextChangeListener(parent.fragment), SpanColorizer.getCachePath(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), SpanColorizer.getCacheUri(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), true, true);
	}

	@Override
	public void onCancel() {
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).openGallery(FragmentSettingProjectInfo.getTextChangeListener(parent.fragment), SpanColorizer.getCachePath(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), SpanColorizer.getCacheUri(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), true, true);
	}

	@Override
	public void onSuccess() {
		// Removal also clears the file helper's cache and the shown bitmap, then enables confirm
		// so the removal alone can be saved.
		FragmentSettingProjectInfo.setSaveRequested(parent.fragment,true);
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).getFileHelper().clearCache();
		FragmentSettingProjectInfo.getCompanyImage(parent.fragment).setImageBitmap(null);
		FragmentSettingProjectInfo.enableConfirmButton(parent.fragment);
	}

	@Override
	public void onComplete() {

	}
}
