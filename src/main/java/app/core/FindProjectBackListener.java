/*
 * Click listener that closes the project-search join screen by finishing the activity it holds,
 * whichever view was clicked.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

public class FindProjectBackListener implements View.OnClickListener
{
	final ActivityJoin_Staff_02_FindProject activity;

	public FindProjectBackListener(ActivityJoin_Staff_02_FindProject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
