package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import vh.frl.checman.activity.join.ActivityJoin_03_UserInfo;

public class ImeActionListener implements TextView.OnEditorActionListener {
	final ActivityJoin_03_UserInfo activity;

	public ImeActionListener(ActivityJoin_03_UserInfo activity) {
		this.activity = activity;
	}

	/**
	 * The keyboard's action on the last field submits like Next.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// A hardware Enter also reports its key-up, which must not act twice.
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			ActivityJoin_03_UserInfo.submitSignup(activity);
		}
		return true;
	}
}
