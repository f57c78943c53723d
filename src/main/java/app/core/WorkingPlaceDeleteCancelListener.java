package app.core;

import android.view.View;

/**
 * The cancel button of the working place confirmation; the dialog closes itself.
 */
class WorkingPlaceDeleteCancelListener implements View.OnClickListener {
	final ViewHolder holder;

	WorkingPlaceDeleteCancelListener(ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
	}
}
