/*
 * Back button on the agreement screen; it calls the activity's onBackPressed, so it acts like the
 * system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_02_Agreement;

public class AgreementBackListener implements View.OnClickListener {
	final ActivityJoin_02_Agreement activity;

	public AgreementBackListener(ActivityJoin_02_Agreement activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
