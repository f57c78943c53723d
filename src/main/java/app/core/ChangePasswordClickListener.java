/*
 * Forwards a click to the static ActivityChangePasssword.submit, passing the activity captured at
 * construction.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityChangePasssword;

public class ChangePasswordClickListener implements View.OnClickListener {

	final ActivityChangePasssword activity;
	
	public ChangePasswordClickListener (ActivityChangePasssword activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityChangePasssword.submit(activity);
	}

}
