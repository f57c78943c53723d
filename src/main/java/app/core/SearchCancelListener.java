/*
 * Click handler that cancels an address search on the sign-up map: it first hides the keyboard
 * from the address field, then removes the address box from the layout.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class SearchCancelListener implements View.OnClickListener {
	final ActivityJoin_05_Map activity;

	public SearchCancelListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SpanColorizer.hideKeyboard(activity, ActivityJoin_05_Map.getAddressInput(activity).editText);
		ActivityJoin_05_Map.getAddressBox(activity).setVisibility(View.GONE);
	}
}
