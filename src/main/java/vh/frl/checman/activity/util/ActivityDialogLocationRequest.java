/*
 * Dialog-style activity (plain Activity with no title bar) that asks the user to answer a location
 * request. Without a current user from UserSession it finishes at once. Otherwise it shows a
 * non-cancelable ConfirmDialog whose close and inform buttons get listeners that are handed this
 * activity.
 */
package vh.frl.checman.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.core.ConfirmDialog;
import app.core.CurrentUser;
import app.core.LocationRequestCloseClickListener;
import app.core.LocationRequestOpenClickListener;
import app.core.UserSession;

import vh.frl.checman.R;

public class ActivityDialogLocationRequest extends Activity {
	public final String tag = "ActivityDialogLocationRequest";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CurrentUser session = UserSession.getCurrentUser(this);
		if (session == null) {
			finish();
			// Returning after finish() keeps the dialog from being built for a missing user.
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(this, this.getString(R.string.company_is_requesting_yourLocaion));
		dialog.setTitle(getString(R.string.checman_inform));
		// Not cancelable, so the dialog is only left through its two buttons.
		dialog.setCancelable(false);
		dialog.setNegativeButton(getString(R.string.button_close), new LocationRequestCloseClickListener(this));
		dialog.setPositiveButton(getString(R.string.button_inform), new LocationRequestOpenClickListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}
	
}
