/*
 * Turns a click into the dialog's out-of-place callback, chosen by the dialog's status: 1 means
 * start and 2 means finish. It then dismisses the dialog; any other status only dismisses.
 */
package app.core;

import android.view.View;

class CheckOutOfClickListener implements View.OnClickListener {
	final WorkingStartFinishDialog dialog;

	CheckOutOfClickListener(WorkingStartFinishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.status == 1){
			if(dialog.actionListener != null) dialog.actionListener.onStartOutOfPlace();
		} else if(dialog.status == 2){
			if(dialog.actionListener != null) dialog.actionListener.onFinishOutOfPlace();
		} 
		dialog.dismiss();
	}
}
