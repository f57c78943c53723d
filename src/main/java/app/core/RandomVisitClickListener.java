package app.core;

import android.view.View;

/**
 * A random-visit click calls openUserDetail on the handler, if one is set.
 */
class RandomVisitClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	RandomVisitClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.openUserDetail();
	}

}
