/*
 * Background thread that sends the my-info edits to the server. It reads the form fields, calls
 * ServerApi.updateProfile, and then posts the outcome to the fragment's handler. When a reply
 * arrives it posts a PostSaveResultRunnable, and in every case it posts a PostSaveFinishedRunnable
 * that hides the loading indicator.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class MyInfoSaveThread extends Thread {
    final FragmentSettingMyInfo info;

    public MyInfoSaveThread(FragmentSettingMyInfo info) {
        super();
        this.info = info;
    }

    @Override
    public void run() {
        String dept;
        try {
            // The department is sent only while the user's progress flags are not complete;
            // otherwise null is passed.
            if (!ProgressLevels.isComplete(UserSession.getCurrentUser(FragmentSettingMyInfo.getMainActivity(info)).flags)) {
                dept = FragmentSettingMyInfo.getDepartmentEdit(info).editText.getText().toString();
            } else {
                dept = null;
            }
            String name = FragmentSettingMyInfo.getFirstNameEdit(info).editText.getText().toString();
            String phone = FragmentSettingMyInfo.getLastNameEdit(info).editText.getText().toString();
            String note = FragmentSettingMyInfo.getPhoneEdit(info).editText.getText().toString();
            String title = FragmentSettingMyInfo.getPositionEdit(info).editText.getText().toString();
            // The local UserInfo named info shadows the field, so this.info must be used for the
            // fragment from here on.
            UserInfo info = new ServerApi(FragmentSettingMyInfo.getMainActivity(this.info)).updateProfile(FragmentSettingMyInfo.getPhotoPath(this.info), FragmentSettingMyInfo.isEditing(this.info), null, false, name, phone, note, null, title, -1, dept, FragmentSettingMyInfo.checkDepartmentChanged(this.info));
            // This is posted before the runnable in finally, so on the same handler the result is
            // handled before loading is hidden.
            FragmentSettingMyInfo.getHandler(this.info).post(new PostSaveResultRunnable(this, info, name, phone));
            return;
        } catch (Exception e) {
            // On any exception no result runnable is posted, and the user only sees loading end.
            e.printStackTrace();
            return;
        } finally {
            // This also runs after the return inside try, so loading is hidden after success and
            // failure alike.
            FragmentSettingMyInfo.getHandler(this.info).post(new PostSaveFinishedRunnable(this));
        }
    }
}
