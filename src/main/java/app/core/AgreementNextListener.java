/*
 * Next button on the agreement screen; it forwards the click to the activity's static
 * navigateNext.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_02_Agreement;

public class AgreementNextListener implements View.OnClickListener {
	final ActivityJoin_02_Agreement activity;

	public AgreementNextListener(ActivityJoin_02_Agreement activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_02_Agreement.navigateNext(activity);
	}
}
