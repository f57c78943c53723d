/*
 * Click handler on the sign-up map step that sends the tap to the activity's onBackPressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class MapBackClickListener implements View.OnClickListener {
	final ActivityJoin_05_Map activity;

	public MapBackClickListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
