package app.core;

import android.view.View;

/**
 * A face click calls onProfileClick on the adapter's handler, if one is set.
 */
class FaceClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;


	FaceClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.onProfileClick();
	}

}
