/*
 * On click, notifies the dialog's action listener of a forgotten check if one is set, then
 * dismisses the dialog.
 */
package app.core;

import android.view.View;

class ForgotCheckingClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	ForgotCheckingClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.actionListener != null) dialog.actionListener.onForgotChecking();
		dialog.dismiss();
	}
}
