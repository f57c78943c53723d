/*
 * Geocodes one address in run() and hands the matches through post to showResults. showResults
 * rebuilds the map screen's search-item map and address list together, so a row position and its
 * map key always refer to the same match.
 */
package app.core;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * Looks up a typed address with the geocoder and lists the matches in the search box. Each match
 * is filed in the map's search items under its list position.
 */
public class AddressSearchTask extends SearchTask {
	private final String address;

	public AddressSearchTask(ActivityJoin_05_Map activity, String address) {
		super(activity);
		this.address = address;
	}

	@Override
	public void run() {
		// Only the view updates below go through post; the lookup itself runs wherever run() is
		// executed.
		final ArrayList<GeoPoint> found = new NearbyFinder(activity).findLocations(address);
		post(new Runnable() {
			@Override
			public void run() {
				showResults(found);
			}
		});
	}

	private void showResults(ArrayList<GeoPoint> found) {
		HashMap<String, ShiftRecord> items = new HashMap<String, ShiftRecord>();
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < found.size(); i++) {
			ShiftRecord item = new ShiftRecord();
			item.extra = found.get(i);
			item.startHour = -1;
			item.endHour = -1;
			// The key is the row's position as text, so tapping row 2 finds its point under key
			// "2" in the items map.
			items.put(String.valueOf(i), item);
			labels.add(found.get(i).memo);
		}
		ActivityJoin_05_Map.setSearchItems(activity, items);
		ListView list = ActivityJoin_05_Map.getAddressList(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
		// With zero matches the list is hidden and the empty text is shown; with any match it is
		// the reverse.
		list.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
		ActivityJoin_05_Map.getEmptyText(activity).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
