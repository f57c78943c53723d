/*
 * An empty click handler; registering it makes the content area consume taps so they don't reach
 * the root's dismiss handler.
 */
package app.core;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	ContentClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	}
}
