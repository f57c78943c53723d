package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class ItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityJoin_05_Map activity;

	public ItemClickListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	/**
	 * Puts the picked search result on the map as the chosen place and closes the search box.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShiftRecord item = (ShiftRecord) ActivityJoin_05_Map.getSearchItems(activity).get(String.valueOf(position));
		if (item == null) {
			return;
		}
		SpanColorizer.hideKeyboard(activity, view);
		ActivityJoin_05_Map.getAddressBox(activity).setVisibility(View.GONE);
		activity.userPicked = false;
		ActivityJoin_05_Map.showLocationFor(activity, item.extra, true, item.startHour, item.endHour);
	}
}
