/*
 * Applies a finished project-info save on the handler's thread. On status 1 it copies the saved
 * image, department text and category into the stored current user, resets the fragment's pending
 * image state, confirms and goes back; otherwise it shows the server message.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

class ProjectInfoSaveResultRunnable implements Runnable {
	final ProjectInfoSaveThread thread;
	private final PlaceRef result;
	private final String newColor;

	ProjectInfoSaveResultRunnable(ProjectInfoSaveThread thread, PlaceRef result, String newColor) {
		this.thread = thread;
		this.result = result;
		this.newColor = newColor;
	}

	@Override
	public void run() {
		if (result.status == 1) {
			CurrentUser cu = UserSession.getCurrentUser(FragmentSettingProjectInfo.getMainActivity(thread.fragment));
			// saveRequested is checked first, so it clears the image even when an image path is
			// also pending.
			if (FragmentSettingProjectInfo.isSaveRequested(thread.fragment))
				cu.ciImage = "";
			else if (!SpanColorizer.isNullOrEmptyString(FragmentSettingProjectInfo.getPendingImagePath(thread.fragment)))
				cu.ciImage = result.placeName;
			// The edit text is read again here, but the value stored is newColor, captured on the
			// worker thread when the request was sent.
			if (FragmentSettingProjectInfo.getDepartmentNameEdit(thread.fragment).editText.getText().toString().length() > 0)
				cu.title3 = newColor;
			// If either level or id is -1, the user's existing category is kept; for example,
			// level 2 with id -1 changes nothing.
			if (FragmentSettingProjectInfo.getCategory(thread.fragment).level != -1 && FragmentSettingProjectInfo.getCategory(thread.fragment).id != -1) {
				cu.categoryDepth = FragmentSettingProjectInfo.getCategory(thread.fragment).level;
				cu.categoryIdx = FragmentSettingProjectInfo.getCategory(thread.fragment).id;
			}
			UserSession.save(FragmentSettingProjectInfo.getMainActivity(thread.fragment),cu);
			// Pending state is reset only after the session is saved, because the checks above
			// read it.
			FragmentSettingProjectInfo.setPendingImagePath(thread.fragment,null);
			FragmentSettingProjectInfo.setSaveRequested(thread.fragment,false);
			AlertToast.showOk(FragmentSettingProjectInfo.getMainActivity(thread.fragment), thread.fragment.getString(R.string.Successfully_changed));
			FragmentSettingProjectInfo.getMainActivity(thread.fragment).onBackPressed();
		} else AlertToast.showErrorLong(FragmentSettingProjectInfo.getMainActivity(thread.fragment), result.message);
	}
}
