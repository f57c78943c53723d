/*
 * Sends a day row's edit-button tap to the adapter's listener with the row position: onFirst for
 * non-admins when marginBottom isn't 1, otherwise onSecond.
 */
package app.core;

import android.view.View;

class EditClickListener implements View.OnClickListener {

	final MemberDetailAdapter owner;
	private final DetailedRecord day;
	private final int position;

	EditClickListener(MemberDetailAdapter owner, DetailedRecord day, int position) {

		this.owner = owner;
		this.day = day;
		this.position = position;
    }

	@Override
	public void onClick(View v) {
		
				
		
				
				if((!owner.hasAdminRight && day.marginBottom != 1)){
				owner.listener.onFirst(position);
			}
				else {
				owner.listener.onSecond(position);
			}
		
		
	}
}
