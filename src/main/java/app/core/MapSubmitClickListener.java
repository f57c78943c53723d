/*
 * Submit button of the sign-up map step. It moves to the next step by calling goNextFor with
 * false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class MapSubmitClickListener implements View.OnClickListener {
	final ActivityJoin_05_Map activity;

	public MapSubmitClickListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_05_Map.goNextFor(activity, false);
	}
}
