/*
 * Click listener that asks the detail fragment's main activity to handle a back press, so tapping
 * this button acts like the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class BackButtonListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;

    public BackButtonListener(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentNoticeDetail.getMainActivity(fragment).onBackPressed();
    }
}
