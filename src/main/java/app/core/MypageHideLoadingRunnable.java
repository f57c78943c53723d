/*
 * MypageSaveThread posts this in its finally block, so progress is hidden on the handler's thread
 * after every save attempt.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

class MypageHideLoadingRunnable implements Runnable {

    final MypageSaveThread task;

    // constructor
    MypageHideLoadingRunnable(MypageSaveThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.getMainActivity().hideProgress();
    }
}
