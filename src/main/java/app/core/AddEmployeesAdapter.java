/*
 * Shows a list of JoinAttachment items as rows, each with a title and a close box. getView reuses
 * recycled row views through a ViewHolder kept in the view tag. It picks the title text from the
 * item's index field and gives the close box a click listener bound to that row's position. That
 * listener reaches back into the activity and utilActivity fields, which the constructor fills
 * from the context.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityJoin_07_AddEmployees;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddEmployeesAdapter extends BaseAdapter {

	private final String TAG = "AdapterJoin_07_AddEmployees";

	private Context context;
	/**
	 * The caller's own list, not a copy, so getCount and getView read whatever it holds at call
	 * time.
	 */
	private ArrayList<JoinAttachment> items;

	ActivityJoin_07_AddEmployees activity;
	ActivityUtilAddEmployees utilActivity;
	public AddEmployeesAdapter(Context context, ArrayList<JoinAttachment> items) {
		this.context = context;
		this.items = items;
		// The screen that owns the list is the context; the other reference stays null, and the
		// click listener checks each one before calling it.
		this.activity = context instanceof ActivityJoin_07_AddEmployees ? (ActivityJoin_07_AddEmployees) context : null;
		this.utilActivity = context instanceof ActivityUtilAddEmployees ? (ActivityUtilAddEmployees) context : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.templete_add_employees_list_row, parent, false);
			holder = new ViewHolder();
			holder.title = convertView.findViewById(R.id.templeteAddEmployees_TextView_title);
			holder.closeBox = convertView.findViewById(R.id.templeteAddEmployees_LinearLayout_closeBox);
			holder.closeBox.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new listener is made on every bind, because a recycled row may now stand for a
		// different position.
		holder.closeBox.setOnClickListener(new AddEmployeesClickListener(AddEmployeesAdapter.this, position));
		// Index 0 and 1 both show fileName, 2 shows filePath and 3 shows mimeType; any other index
		// leaves the title unchanged, so a recycled row keeps the text of the item it showed
		// before.
		if (items.get(position).index==1) {
			holder.title.setText(items.get(position).fileName);
		}else if(items.get(position).index==0){
			holder.title.setText(items.get(position).fileName);
		}else if(items.get(position).index==2){
			holder.title.setText(items.get(position).filePath);
		}else if(items.get(position).index==3){
			holder.title.setText(items.get(position).mimeType);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView title;
		LinearLayout closeBox;

		private ViewHolder() {
		}
	}

}
