package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class Address2EditorActionListener implements TextView.OnEditorActionListener {
	final ActivityJoin_05_Map activity;

	public Address2EditorActionListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	/**
	 * The keyboard's action on the detail address submits like Next.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// A hardware Enter also reports its key-up, which must not act twice.
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			SpanColorizer.hideKeyboard(activity, view);
			ActivityJoin_05_Map.goNextFor(activity, false);
		}
		return true;
	}
}
