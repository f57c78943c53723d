/*
 * On the delete dialog's confirm click, reads the adapter's listener through the parent and passes
 * it the stored row position; with no listener set, the click does nothing.
 */
package app.core;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	final DeleteClickListener parent;
	private final int position;
	
	DeleteConfirmListener(DeleteClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != parent.adapter.listener)
			parent.adapter.listener.onItemDelete(position);
	}

}
