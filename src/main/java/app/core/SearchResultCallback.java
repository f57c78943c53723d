/*
 * Handles the reply to a company-name search on the staff join screen. On status 1 it stores the
 * items, wraps them in a list adapter and attaches that adapter to the result list. On any other
 * status it shows the server message instead.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

/**
 * Lists the companies found by name; an empty result says so.
 */
public class SearchResultCallback implements ResultCallback<ItemListResponse> {

	final ActivityJoin_Staff_02_FindProject activity;

	public SearchResultCallback(ActivityJoin_Staff_02_FindProject activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ItemListResponse response) {
		try {
			if (response.status == 1) {
				ActivityJoin_Staff_02_FindProject.setProjects(activity, response.items);
				ActivityJoin_Staff_02_FindProject.setSearchRequest(activity, new GroupListAdapter(activity, response.items, true));
				ActivityJoin_Staff_02_FindProject.getResultList(activity).setAdapter(ActivityJoin_Staff_02_FindProject.getSearchRequest(activity));
				if (response.items.isEmpty()) {
					SpanColorizer.showSimpleDialog(activity, activity.getString(R.string.searchCompany_noResult), null);
				}
			} else {
				AlertToast.showErrorLong(activity, response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs even when a step above throws, so the progress dialog is
			// closed on success, on an error status and on an exception.
			ActivityJoin_Staff_02_FindProject.getProgressDialog(activity).dismiss();
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_Staff_02_FindProject.getProgressDialog(activity).dismiss();
	}

}
