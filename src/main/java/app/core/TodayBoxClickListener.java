/*
 * A click on the today box calls onReset on the adapter's handler; the click is ignored when no
 * handler is set.
 */
package app.core;

import android.view.View;

class TodayBoxClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	TodayBoxClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.onReset();
	}

}
