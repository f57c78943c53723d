/*
 * Dismisses the owning dialog; it is set on the dialog root so taps outside the content close it.
 */
package app.core;

import android.view.View;

class RootClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	RootClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
