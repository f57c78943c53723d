/*
 * ListView adapter over a list of TimeRecord requests. It reuses the staff-list row layout to show
 * a kind header, a three-part name and a relative time. Row ids are list positions. Because rows
 * are recycled, each getView call refills every field of the view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

/**
 * One row per request: its kind (day holds the request type), the requester and when it was made.
 */
public class RequestListAdapter extends BaseAdapter {
	private final ActivityMain activity;
	/**
	 * Held by reference and not copied, so after changing this list callers must call
	 * notifyDataSetChanged.
	 */
	private final ArrayList<TimeRecord> requests;

	public RequestListAdapter(ActivityMain activity, ArrayList<TimeRecord> requests) {
		this.activity = activity;
		this.requests = requests;
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates only when no recycled view is given. attachToRoot is false because the ListView
		// adds the row itself.
		if (view == null)
			view = LayoutInflater.from(activity).inflate(R.layout.adapter_setting_now_staff_list_row2, parent, false);
		TimeRecord request = requests.get(position);
		// day picks the header: 1 gives label_join_request, 3 gives label_place_request, and any
		// other value, such as 2, gives label_request.
		int kind = request.day == 1 ? R.string.label_join_request : request.day == 3 ? R.string.label_place_request : R.string.label_request;
		TextView header = (TextView) view.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_header);
		// Made visible on every row, whatever state the shared layout or a recycled view left it
		// in.
		header.setVisibility(View.VISIBLE);
		header.setText(kind);
		((TextView) view.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_name))
				.setText(LocaleTextFormatter.formatThreeParts(request.place, request.memo, request.tag));
		((TextView) view.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_dateTime))
				.setText(SpanColorizer.getRelativeTime(activity, DateFormatter2.parseDate(request.subtitle)));
		return view;
	}
}
