/*
 * Item click listener with an empty handler, so taps on the rows it is attached to have no effect;
 * the stored fragment is never read.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoOpItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentNoticeDetail fragment;

    public NoOpItemClickListener(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
