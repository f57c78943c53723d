/*
 * Editor-action listener for the project search field: on the search IME action it reads the text
 * of the activity's search input and starts a company search with it.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

public class ProjectSearchActionListener implements TextView.OnEditorActionListener
{
	final ActivityJoin_Staff_02_FindProject activity;

	public ProjectSearchActionListener(ActivityJoin_Staff_02_FindProject activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			ActivityJoin_Staff_02_FindProject.searchCompanyOf(activity, ActivityJoin_Staff_02_FindProject.getSearchInput(activity).editText.getText().toString());
		}
		// Returns false even after searching, so the action is not reported as consumed and
		// default handling still runs.
		return false;
	}

}
