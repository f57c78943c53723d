/*
 * Removes the row at the position captured when the listener was made, calling removeEmployee on
 * each of the adapter's two screen references that is non-null.
 */
package app.core;

import android.view.View;

class AddEmployeesClickListener implements View.OnClickListener {

	final AddEmployeesAdapter adapter;
	private final int position;

	AddEmployeesClickListener(AddEmployeesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity!=null) {
			adapter.activity.removeEmployee(position);
		}
		if(adapter.utilActivity!=null) {
			adapter.utilActivity.removeEmployee(position);
		}
	}
}
