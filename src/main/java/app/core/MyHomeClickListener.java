package app.core;

import android.view.View;

/**
 * A my-home click calls onMainMenuClick on the adapter's handler, if one is set.
 */
class MyHomeClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	MyHomeClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.onMainMenuClick();
	}

}
