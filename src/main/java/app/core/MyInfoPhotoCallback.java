/*
 * Receives the path of a newly chosen profile photo and stores it on the my-info fragment. It then
 * shows the photo in the face image and refreshes the save button; failures are ignored.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class MyInfoPhotoCallback implements ResultCallback<String> {
    final FragmentSettingMyInfo info;

    public MyInfoPhotoCallback(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(String path) {
        // Editing is cleared so that a photo removal marked earlier by PhotoPickCallback.onSuccess
        // no longer applies once a new photo is chosen.
        FragmentSettingMyInfo.setEditing(info, false);
        FragmentSettingMyInfo.setPhotoPath(info, path);
        // The old bitmap is blanked before displayImageDirect loads the new file into the same
        // view.
        FragmentSettingMyInfo.getFaceImage(info).faceImage.setImageBitmap(null);
        FragmentSettingMyInfo.getMainActivity(info).getFileHelper().displayImageDirect(path, FragmentSettingMyInfo.getFaceImage(info).faceImage);
        FragmentSettingMyInfo.refreshSaveButton(info);
    }

    @Override
    public void onFailure() {
    }
}
