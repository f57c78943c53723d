/*
 * Handles the home-state response and decides whether, and with which action code, to call
 * ActivityMain.submitLocation. With no next state it submits code 1 at once; otherwise it compares
 * now with the time parsed from nextState.note, both as elapsed milliseconds and as calendar days,
 * and branches on nextState.type. A status other than 1 shows the server message in a dialog.
 * Exceptions are printed and swallowed, and onFailure does nothing.
 */
package app.core;

import java.util.Calendar;

import vh.frl.checman.activity.ActivityMain;

public class AttendCheckCallback implements ResultCallback<HomeStateResponse>
{
	final ActivityMain activity;
	private final AttendPolicyResponse attendRule;
	private final boolean forceSubmit;

	public AttendCheckCallback(ActivityMain activity, AttendPolicyResponse attendRule, boolean forceSubmit) {
		this.activity = activity;
		this.attendRule = attendRule;
		this.forceSubmit = forceSubmit;
	}

	@Override
	public void onSuccess(HomeStateResponse result) {
		try{
			if(result.status==1){
				if(result.nextState==null){
					activity.submitLocation(result, this.attendRule, 1, false);
					return;
				}
				AppLog.e("ActivityMain", "lastAttendORLeave.createdAt:"+result.nextState.note);
				final Calendar nowCal = Calendar.getInstance();
				Calendar lastCal = DateUtils2.parseCalendarGmt(result.nextState.note);
				// Packs the date into a yyyyMMdd integer so calendar days compare as plain
				// numbers; MONTH is zero-based, so month index 0 with day 7 yields the low digits
				// 0107.
				int nowNum = Integer.valueOf(String.format("%04d%02d%02d",nowCal.get(Calendar.YEAR),nowCal.get(Calendar.MONTH)+1,nowCal.get(Calendar.DAY_OF_MONTH)));
				int lastNum = Integer.valueOf(String.format("%04d%02d%02d",lastCal.get(Calendar.YEAR),lastCal.get(Calendar.MONTH)+1,lastCal.get(Calendar.DAY_OF_MONTH)));
				if(result.nextState.type==2){
					int active = WeekdayMasks.toWeekdayMask(nowCal);
					// Submits only when every bit of today's weekday mask is also set in
					// activeGoDays; otherwise it submits only if forceSubmit is true.
					if((attendRule.activeGoDays & active)==active)
						activity.submitLocation(result, this.attendRule, 1, false);
					else if(forceSubmit){
						activity.submitLocation(result, this.attendRule, 1, false);
					}

				}else if(result.nextState.type==1){
					// Elapsed milliseconds since the last record; this is zero or negative when
					// that time is not earlier than now.
					long endMS = nowCal.getTimeInMillis() - ((Calendar)lastCal).getTimeInMillis();
					// With 24 h or more elapsed, the last argument is true only when the packed
					// day number has also advanced.
					if(endMS>=24*60*60*1000L) { //one day passed
						if(lastNum<nowNum)
							activity.submitLocation(result, this.attendRule, 999, true);
						else
							activity.submitLocation(result, this.attendRule, 999, false);
					}else if(0<endMS && endMS<24*60*60*1000L){
							// Strictly between 0 and 24 h elapsed always submits with code 2.
							activity.submitLocation(result, this.attendRule, 2, false);
					}else
						if(forceSubmit){
							// Reached only for zero or negative elapsed time, which submits only
							// when forced.
							activity.submitLocation(result, this.attendRule, 2, false);
						}
				}
			}else{
				SpanColorizer.showSimpleDialog(activity, result.message, null);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}

}
