/*
 * Opens the notice writing screen on tap. It is started from the list fragment with request code
 * 1524, so Android delivers the result to that fragment.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

public class WriteNoticeClickListener implements View.OnClickListener {

    final FragmentNoticeList list;

    public WriteNoticeClickListener(FragmentNoticeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(FragmentNoticeList.getMainActivity(list), ActivityNoticeWrite.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a write screen already on the stack instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        list.startActivityForResult(intent, 1524);
    }
}
