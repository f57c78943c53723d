/*
 * Dismisses the owning WorkingStartFinishDialog on click and sends nothing to its action listener.
 */
package app.core;

import android.view.View;

class CheckLaterClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	CheckLaterClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
