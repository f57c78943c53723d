/*
 * Opens the activity's record detail for the adapter's member spec when the member box is tapped.
 */
package app.core;

import android.view.View;

class MemberClickListener implements View.OnClickListener {

	final MemberDetailAdapter owner;

	MemberClickListener(MemberDetailAdapter owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.showRecordDetail(owner.member.spec);
	}
}
