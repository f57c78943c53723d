/*
 * Listener for the delete dialog's cancel button; its click handler runs no code of its own.
 */
package app.core;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
	final DeleteClickListener parent;
	
	DeleteCancelListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}

}
