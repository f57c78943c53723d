/*
 * Receives the location list for an attendance action and fills the working dialog already open in
 * ActivityMain with the rule info, the forgot-checking flag, the locations with the user's last
 * position, an action listener and the status code. The listener is a DialogActionCallback that
 * holds this object to reach the activity and reuses the stored home state and rule. Error
 * statuses show the server message; exceptions are printed; failures are ignored.
 */
package app.core;

import vh.frl.checman.activity.ActivityMain;

public class LocationSubmitCallback implements ResultCallback<LocationListResponse>
{
	final ActivityMain activity;
	private final AttendPolicyResponse attendRule;
	private final boolean forceSubmit;
	private final int attendType;
	private final HomeStateResponse lastRecord;

	public LocationSubmitCallback(ActivityMain activity, AttendPolicyResponse attendRule, boolean forceSubmit, int type, HomeStateResponse lastCheckin) {
		this.activity = activity;
		this.attendRule = attendRule;
		this.forceSubmit = forceSubmit;
		this.attendType = type;
		this.lastRecord = lastCheckin;
	}

	@Override
	public void onSuccess(LocationListResponse resultLocation) {
		try{
			if(resultLocation.status==1){
				// Drops the response when the dialog is missing or closed, so the dialog must
				// already be showing when this reply arrives.
				if(ActivityMain.getWorkingDialog(activity)==null || !ActivityMain.getWorkingDialog(activity).isShowing())
					return;
				ActivityMain.getWorkingDialog(activity).setWorkingInfo(attendRule);
				ActivityMain.getWorkingDialog(activity).setShowForgotChecking(forceSubmit);
				// Both coordinates stay -1 when there is no last location, and are passed on
				// unchanged.
				double userLatitude = -1;
				double userLongitude = -1;
				if(ActivityMain.getLastLocation(activity)!=null){
					userLatitude = ActivityMain.getLastLocation(activity).getLatitude();
					userLongitude = ActivityMain.getLastLocation(activity).getLongitude();
				}
				ActivityMain.getWorkingDialog(activity).setItemsWithLocation(resultLocation.locations, userLatitude, userLongitude);
				ActivityMain.getWorkingDialog(activity).setActionListener(new DialogActionCallback(this, lastRecord, attendRule));
				ActivityMain.getWorkingDialog(activity).setStatus(attendType);
			}else{
				AlertToast.showErrorLong(activity, resultLocation.message);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}
}
