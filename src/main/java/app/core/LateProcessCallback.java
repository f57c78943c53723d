/*
 * Non-success statuses show the server message in a long error toast instead, and exceptions are
 * printed and swallowed. Progress is hidden both in the finally block and in onFailure, so the
 * indicator clears whatever the outcome.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

/**
 * On success shows a message and reloads the home page's attendance state.
 */
public class LateProcessCallback implements ResultCallback<BaseResponse>
{
	final ActivityMain activity;

	public LateProcessCallback(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		try{
			if(response.status==1){
				AlertToast.showOk(activity, activity.getString(R.string.late_process_message));

				activity.reloadHomeState();
			}else{
				AlertToast.showErrorLong(activity, response.message);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			activity.hideProgress();
		}
	}

	@Override
	public void onFailure() {
		activity.hideProgress();
	}

}
