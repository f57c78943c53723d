/*
 * Maps the choices of the photo capture dialog to actions on the my-info fragment. As wired here,
 * onSuccess marks the current photo as removed, onFailure opens the camera and onCancel opens the
 * gallery. Both pickers write to the same cached myFace.jpg and report back through the fragment's
 * image loading listener.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

class PhotoPickCallback implements StatusListener {
    final PhotoPickClickListener clickListener;

    PhotoPickCallback(PhotoPickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        // Editing set to true is what PostSaveResultRunnable later turns into an empty pImage.
        FragmentSettingMyInfo.setEditing(this.clickListener.info, true);
        // Clearing the file helper's cache and the bitmap leaves the face image empty until a new
        // photo is picked or the profile is saved.
        FragmentSettingMyInfo.getMainActivity(this.clickListener.info).getFileHelper().clearCache();
        FragmentSettingMyInfo.getFaceImage(this.clickListener.info).faceImage.setImageBitmap(null);
        FragmentSettingMyInfo.refreshSaveButton(this.clickListener.info);
    }

    @Override
    public void onFailure() {
        // The cache path and the Uri are both built for myFace.jpg, so the camera output and later
        // reads refer to the same file.
        FragmentSettingMyInfo.getMainActivity(this.clickListener.info).openCamera(FragmentSettingMyInfo.getImageLoadingListener(this.clickListener.info), SpanColorizer.getCachePath(FragmentSettingMyInfo.getMainActivity(this.clickListener.info), "myFace.jpg"), SpanColorizer.getCacheUri(FragmentSettingMyInfo.getMainActivity(this.clickListener.info), "myFace.jpg"), true, false);
    }

    @Override
    public void onCancel() {
        // This uses the same file and flags as the camera branch, so either picker replaces the
        // same cached image.
        FragmentSettingMyInfo.getMainActivity(this.clickListener.info).openGallery(FragmentSettingMyInfo.getImageLoadingListener(this.clickListener.info), SpanColorizer.getCachePath(FragmentSettingMyInfo.getMainActivity(this.clickListener.info), "myFace.jpg"), SpanColorizer.getCacheUri(FragmentSettingMyInfo.getMainActivity(this.clickListener.info), "myFace.jpg"), true, false);
    }

    /**
     * Nothing extra runs after a choice has been handled.
     */
    @Override
    public void onComplete() {
    }
}
