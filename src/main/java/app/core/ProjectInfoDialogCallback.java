package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

/**
 * Maps each capture dialog outcome onto the project info fragment.
 */
class ProjectInfoDialogCallback implements StatusListener {
	final ProjectInfoIconClickListener parent;

	ProjectInfoDialogCallback(ProjectInfoIconClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure() {
		// Failure and cancel open different dialogs, but both write to the same cache file,
		// companyIcon.jpg.
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).showCompanyIconDialog(FragmentSettingProjectInfo.getImagePickTarget(parent.fragment), SpanColorizer.getCachePath(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), SpanColorizer.getCacheUri(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), true, true);
	}

	@Override
	public void onCancel() {
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).showCompanyIconAltDialog(FragmentSettingProjectInfo.getImagePickTarget(parent.fragment), SpanColorizer.getCachePath(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), SpanColorizer.getCacheUri(FragmentSettingProjectInfo.getMainActivity(parent.fragment), "companyIcon.jpg"), true, true);
	}

	@Override
	public void onSuccess() {
		// Marks the image for removal, then clears the loader cache and the shown bitmap so no old
		// picture stays visible.
		FragmentSettingProjectInfo.setSaveRequested(parent.fragment,true);
		FragmentSettingProjectInfo.getMainActivity(parent.fragment).getImageLoader().clearCache();
		FragmentSettingProjectInfo.getCompanyImage(parent.fragment).setImageBitmap(null);
		FragmentSettingProjectInfo.callShowConfirmButton(parent.fragment);
	}

	@Override
	public void onComplete() {

	}
}
