package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Makes the fragment's attendance notice visible when run, and holds no state beyond the fragment.
 */
public class MypageShowViewRunnable implements Runnable {

    final FragmentMypage fragment;

    public MypageShowViewRunnable(FragmentMypage frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.getAttendanceNotice().setVisibility(View.VISIBLE);
    }
}
