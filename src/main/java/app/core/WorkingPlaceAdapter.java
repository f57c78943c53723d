package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Rows of the start/finish working dialog, drawn like WorkingPlaceAdapter2's start (status 1) and
 * finish (status 2) lists. Tapping a place within the policy's radius asks the listener to start or
 * finish work there; a place out of range is refused with its distance.
 */
public class WorkingPlaceAdapter extends WorkingPlaceAdapter2 {
	final Context context;
	final ArrayList<ShiftRecord> items;
	final int status;
	final AttendPolicyResponse policy;
	final ItemActionListener listener;

	public WorkingPlaceAdapter(Context context, ArrayList<ShiftRecord> items, int status, AttendPolicyResponse policy, ItemActionListener listener) {
		super(context, items, status - 1);
		this.context = context;
		this.items = items;
		this.status = status;
		this.policy = policy;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setOnClickListener(new WorkingPlaceRowClickListener(this, position));
		return row;
	}
}
