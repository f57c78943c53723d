/*
 * On click, reports overtime to the dialog's action listener when one is set, then dismisses the
 * dialog.
 */
package app.core;

import android.view.View;

class OverTimeClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	OverTimeClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.actionListener != null) dialog.actionListener.onOverTime();
		dialog.dismiss();
	}
}
