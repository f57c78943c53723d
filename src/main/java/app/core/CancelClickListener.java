/*
 * Dismisses the owning WorkingStartFinishDialog on click, without calling its action listener.
 */
package app.core;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	CancelClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
