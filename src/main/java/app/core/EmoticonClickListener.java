/*
 * A click on the face's emoticon calls onRefresh on the adapter's handler; the click is ignored
 * when no handler is set.
 */
package app.core;

import android.view.View;

class EmoticonClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	EmoticonClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.onRefresh();
	}

}
