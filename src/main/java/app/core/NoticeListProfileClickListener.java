/*
 * User-box handler that opens the profile of the notice author at the captured position, reading
 * the item from the adapter's list at click time.
 */
package app.core;

import android.view.View;

/**
 * Go to profile view.
 */
class NoticeListProfileClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    private final int position;

    NoticeListProfileClickListener(NoticeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showMemberProfile(adapter.items.get(position).userId);
    }
}
