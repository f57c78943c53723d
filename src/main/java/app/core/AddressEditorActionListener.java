package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class AddressEditorActionListener implements TextView.OnEditorActionListener {
	final ActivityJoin_05_Map activity;

	public AddressEditorActionListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	/**
	 * The keyboard's action searches for the typed address.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// A hardware Enter also reports its key-up, which must not act twice.
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			SpanColorizer.hideKeyboard(activity, view);
			ActivityJoin_05_Map.searchAddressFor(activity, view.getText().toString().trim());
		}
		return true;
	}
}
