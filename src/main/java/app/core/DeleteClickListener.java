/*
 * Opens a confirmation dialog when a comment row's delete control is clicked. The cancel button
 * gets a DeleteCancelListener. The delete button gets a DeleteConfirmListener that carries this
 * row's position on to the adapter's delete listener.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class DeleteClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;
	private final int position;

	DeleteClickListener(HomeMainAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(adapter.activity, adapter.activity.getString(R.string.want_to_delete));
		dialog.setCancelButton(adapter.activity.getString(R.string.button_cancel), new DeleteCancelListener(this));
		dialog.setConfirmButton(adapter.activity.getString(R.string.button_delete), new DeleteConfirmListener(this, position));
		dialog.show();
	}

}
