/*
 * Click handler for face images in late-arrival ranking rows: a tap asks the adapter's activity to
 * open the detail of the wrapped record.
 */
package app.core;

import android.view.View;

class GrayRankClickListener implements View.OnClickListener {
	private final ItemWrapper item;
    final RankingAdapter adapter;

	GrayRankClickListener(RankingAdapter adapter, ItemWrapper item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
        adapter.activity.showRecordDetail(item.item);
	}
}
