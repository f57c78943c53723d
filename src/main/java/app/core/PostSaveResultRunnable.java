/*
 * Applies a profile save reply on the fragment's handler. A status of 1 copies the saved values
 * into the current session, saves it, resets the fragment's photo and edit state, shows a success
 * toast and goes back. Any other status shows the server message instead. The values come partly
 * from the name and phone strings captured by MyInfoSaveThread and partly from fields of the
 * returned UserInfo.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

class PostSaveResultRunnable implements Runnable {
    final MyInfoSaveThread saveThread;
    private final UserInfo userInfo;
    private final String name;
    private final String phone;

    PostSaveResultRunnable(MyInfoSaveThread saveThread, UserInfo userInfo, String str, String str2) {
        this.saveThread = saveThread;
        this.userInfo = userInfo;
        // name and phone hold the texts read by the save thread; they are not re-read when this
        // runs.
        name = str;
        phone = str2;
    }

    @Override
    public void run() {
        if (userInfo.status == 1) {
            // The session object is edited in place and persisted only by UserSession.save below.
            CurrentUser session = UserSession.getCurrentUser(FragmentSettingMyInfo.getMainActivity(this.saveThread.info));
            // While editing (photo deleted), pImage is blanked. Otherwise it takes the server value
            // only when a photo path exists.
            if (FragmentSettingMyInfo.isEditing(this.saveThread.info)) {
                // For example, with editing true and a photo path set, pImage becomes empty; with
                // editing false and path "/x.jpg" it takes userInfo.userIdx; with editing false
                // and no path it keeps its old value.
                session.pImage = "";
            } else if (!SpanColorizer.isNullOrEmptyString(FragmentSettingMyInfo.getPhotoPath(this.saveThread.info))) {
                session.pImage = userInfo.userIdx;
            }
            // ciImage follows the same pattern, with hasChanges and the temp path.
            if (FragmentSettingMyInfo.hasChanges(this.saveThread.info)) {
                session.ciImage = "";
            } else if (!SpanColorizer.isNullOrEmptyString(FragmentSettingMyInfo.getTempPath(this.saveThread.info))) {
                session.ciImage = userInfo.phone;
            }
            // Each length check reads the edit text again when this runs, while the value stored
            // comes from the capture or the reply; an empty field leaves that session value
            // unchanged.
            if (FragmentSettingMyInfo.getFirstNameEdit(this.saveThread.info).editText.getText().toString().length() > 0) {
                session.firstName = name;
            }
            if (FragmentSettingMyInfo.getLastNameEdit(this.saveThread.info).editText.getText().toString().length() > 0) {
                session.lastName = phone;
            }
            if (FragmentSettingMyInfo.getPhoneEdit(this.saveThread.info).editText.getText().toString().length() > 0) {
                session.note = userInfo.birthDate;
            }
            if (FragmentSettingMyInfo.getPositionEdit(this.saveThread.info).editText.getText().toString().length() > 0) {
                session.userPosition = userInfo.photoUrl;
            }
            // teamName is always replaced by the server's department.
            session.teamName = userInfo.department;
            UserSession.save(FragmentSettingMyInfo.getMainActivity(this.saveThread.info), session);
            // The paths and flags are reset only after the session update, because the checks
            // above read them.
            FragmentSettingMyInfo.setPhotoPath(this.saveThread.info, null);
            FragmentSettingMyInfo.setTempPath(this.saveThread.info, null);
            FragmentSettingMyInfo.setEditing(this.saveThread.info, false);
            FragmentSettingMyInfo.setHasChanges(this.saveThread.info, false);
            AlertToast.showOk(FragmentSettingMyInfo.getMainActivity(this.saveThread.info), this.saveThread.info.getString(R.string.Successfully_changed));
            // Going back closes the my-info screen only on success; on failure the screen stays
            // open with the edits.
            FragmentSettingMyInfo.getMainActivity(this.saveThread.info).onBackPressed();
            return;
        }
        // Any status other than 1 ends here with a long error toast carrying userInfo.message, and
        // the fragment state is left as it was.
        AlertToast.showErrorLong(FragmentSettingMyInfo.getMainActivity(this.saveThread.info), userInfo.message);
    }
}
