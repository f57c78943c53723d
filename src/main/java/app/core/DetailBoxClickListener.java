package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * A tap on the dimmed area around the detail address closes it.
 */
public class DetailBoxClickListener implements View.OnClickListener {
	final ActivityJoin_05_Map activity;

	public DetailBoxClickListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SpanColorizer.hideKeyboard(activity, v);
		ActivityJoin_05_Map.getDetailAddressBox(activity).setVisibility(View.GONE);
	}
}
