package app.core;

import android.view.View;

/**
 * A change-background click calls onPhotoClick on the handler, if one is set.
 */
class ChangeBgClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	ChangeBgClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.onPhotoClick();
	}

}
