/*
 * Relays each action chosen in the working dialog to ActivityMain, reaching the activity through
 * the LocationSubmitCallback that built it. Check-in and check-out start marking with flag 1 or 0,
 * the out-of-place actions open the two location modes, and forgotten checking goes to late
 * processing with the stored home state. Overtime replaces the dialog before resubmitting.
 */
package app.core;

import vh.frl.checman.activity.ActivityMain;

class DialogActionCallback implements WorkingActionListener
{
	final LocationSubmitCallback callback;
	private final HomeStateResponse lastRecord;
	private final AttendPolicyResponse attendRule;

	DialogActionCallback(LocationSubmitCallback callback, HomeStateResponse lastCheckin, AttendPolicyResponse attendRule) {
		this.callback = callback;
		this.lastRecord = lastCheckin;
		this.attendRule = attendRule;
	}

	@Override
	public void onCheckIn(ShiftRecord location) {
		ActivityMain.startMarkingFor(callback.activity, location, 1);
	}

	@Override
	public void onCheckOut(ShiftRecord location) {
		ActivityMain.startMarkingFor(callback.activity, location, 0);
	}

	@Override
	public void onStartOutOfPlace()
	{ callback.activity.openLocationMode0(); }

	@Override
	public void onFinishOutOfPlace()
	{ callback.activity.openLocationMode1(); }


	@Override
	public void onOverTime() {
		// Closes any visible dialog, clears the reference, then installs and shows a new one built
		// with argument 2 before calling submitLocation; LocationSubmitCallback drops its response
		// unless a dialog is showing, so this order matters.
		if(ActivityMain.getWorkingDialog(callback.activity)!=null && ActivityMain.getWorkingDialog(callback.activity).isShowing())
			ActivityMain.getWorkingDialog(callback.activity).dismiss();
		ActivityMain.setWorkingDialog(callback.activity, null);
		ActivityMain.setWorkingDialog(callback.activity, new WorkingStartFinishDialog(callback.activity, 2));
		ActivityMain.getWorkingDialog(callback.activity).show();
		callback.activity.submitLocation(lastRecord, attendRule, 2, false);
	}

	@Override
	public void onForgotChecking(){
		ActivityMain.processLateFor(callback.activity, lastRecord);
	}
}
