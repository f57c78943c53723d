/*
 * Handles the reply to an attend or leave submission. On status 1 it shows a success toast, closes
 * the working dialog if it is showing and reloads the home state; otherwise it shows the server
 * message. The progress indicator is hidden on every path, including failure.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class AttendResultCallback2 implements ResultCallback<BaseResponse>
{
	final ActivityMain activity;
	private final int actionType;

	public AttendResultCallback2(ActivityMain activity, int type) {
		this.activity = activity;
		this.actionType = type;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		try{
			if(response.status==1){
				// actionType 1 picks the attend message; any other value picks the left message.
				if(actionType==1)
					AlertToast.showOk(activity, activity.getString(R.string.Successfully_attend));
				else
					AlertToast.showOk(activity, activity.getString(R.string.Successfully_left));

				if(ActivityMain.getWorkingDialog(activity)!=null && ActivityMain.getWorkingDialog(activity).isShowing())
					ActivityMain.getWorkingDialog(activity).dismiss();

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
