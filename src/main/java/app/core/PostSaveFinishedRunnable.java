/*
 * Runs on the fragment's handler after every save attempt, whether it succeeded or threw, and only
 * hides the main activity's loading indicator.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

class PostSaveFinishedRunnable implements Runnable {
    final MyInfoSaveThread saveThread;

    PostSaveFinishedRunnable(MyInfoSaveThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        FragmentSettingMyInfo.getMainActivity(this.saveThread.info).hideLoading();
    }
}
