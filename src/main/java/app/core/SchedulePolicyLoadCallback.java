/*
 * Fills the schedule policy screen from an attendance policy response. It decodes the working-day
 * bitmask into day entries, copies the start and leave times and radii, sets each on/off view
 * pair, and records every loaded value through the saved setters. Each section writes fragment
 * state first and then calls its refresh method to redraw the text. A non-success status only
 * shows the server message. The loading indicator is hidden in every case, including transport
 * failures and caught exceptions.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyLoadCallback implements ResultCallback<AttendPolicyResponse>
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyLoadCallback(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(AttendPolicyResponse response)
	{
		try
		{
			// The working-day list is replaced before the status check, so an error response also
			// leaves an empty list instead of the earlier days.
			FragmentSetting_SchedulePolicy.setWorkingDays(fragment, new ArrayList<CodeMessage>());
			if (response.status == 1)
			{
				// Each bit of activeGoDays adds one day in week order, from Sunday at 0x01 to
				// Saturday at 0x40, and the bit value is used as the day's code. Example: 0x3E
				// (62) sets bits 0x02 through 0x20, which gives Monday to Friday with codes 2, 4,
				// 8, 16 and 32. Bits 0x80 and above are ignored.
				if ((response.activeGoDays & 0x01) == 0x01)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(1, fragment
							.getResources().getString(R.string.sun)));

				if ((response.activeGoDays & 0x02) == 0x02)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(2, fragment
							.getResources().getString(R.string.mon)));

				if ((response.activeGoDays & 0x04) == 0x04)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(4, fragment
							.getResources().getString(R.string.tue)));

				if ((response.activeGoDays & 0x08) == 0x08)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(8, fragment
							.getResources().getString(R.string.wed)));

				if ((response.activeGoDays & 0x10) == 0x10)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(0x10,
							fragment.getResources().getString(R.string.thu)));

				if ((response.activeGoDays & 0x20) == 0x20)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(0x20,
							fragment.getResources().getString(R.string.fri)));

				if ((response.activeGoDays & 0x40) == 0x40)
					FragmentSetting_SchedulePolicy.getWorkingDays(fragment).add(new CodeMessage(0x40,
							fragment.getResources().getString(R.string.sat)));

				// Runs once after all seven bit tests, so the text is drawn from the complete
				// list.
				FragmentSetting_SchedulePolicy.refreshWorkingDaysText(fragment);

				// 공백은 디폴트 값으로 세팅
				if (response.goHour > -1)
				{
					// Both time objects are replaced only when goHour is above -1. Otherwise the
					// existing start and leave objects are left as they were.
					FragmentSetting_SchedulePolicy.setStartTime(fragment, new TimeWheelState());
					FragmentSetting_SchedulePolicy.setLeaveTime(fragment, new TimeWheelState());
					FragmentSetting_SchedulePolicy.getStartTime(fragment).hour = response.goHour;
					FragmentSetting_SchedulePolicy.getStartTime(fragment).minute = response.goMinute;
					// A wheel index copies the value only when the value is above 0; for 0 the
					// index keeps whatever a new TimeWheelState starts with. Example: a start of
					// 9:00 sets hourIndex to 9 and leaves minuteIndex untouched.
					if (FragmentSetting_SchedulePolicy.getStartTime(fragment).hour > 0)
						FragmentSetting_SchedulePolicy.getStartTime(fragment).hourIndex =
								FragmentSetting_SchedulePolicy.getStartTime(fragment).hour;
					if (FragmentSetting_SchedulePolicy.getStartTime(fragment).minute > 0)
						FragmentSetting_SchedulePolicy.getStartTime(fragment).minuteIndex =
								FragmentSetting_SchedulePolicy.getStartTime(fragment).minute;
					// The leave time is filled under the same goHour check, and leaveHour itself
					// is never tested against -1.
					FragmentSetting_SchedulePolicy.getLeaveTime(fragment).hour = response.leaveHour;
					FragmentSetting_SchedulePolicy.getLeaveTime(fragment).minute = response.leaveMinute;
					if (FragmentSetting_SchedulePolicy.getLeaveTime(fragment).hour > 0)
						FragmentSetting_SchedulePolicy.getLeaveTime(fragment).hourIndex =
								FragmentSetting_SchedulePolicy.getLeaveTime(fragment).hour;
					if (FragmentSetting_SchedulePolicy.getLeaveTime(fragment).minute > 0)
						FragmentSetting_SchedulePolicy.getLeaveTime(fragment).minuteIndex =
								FragmentSetting_SchedulePolicy.getLeaveTime(fragment).minute;
				}
				// Runs whether or not the time objects were replaced above.
				FragmentSetting_SchedulePolicy.refreshTimeText(fragment);

				// The radii are stored first and then read back through the getters, so
				// refreshRadiusText draws the stored values.
				FragmentSetting_SchedulePolicy.setStartRadius(fragment, response.goRadius);
				FragmentSetting_SchedulePolicy.setLeaveRadius(fragment, response.leaveRadius);
				FragmentSetting_SchedulePolicy.refreshRadiusText(fragment,
						FragmentSetting_SchedulePolicy.getStartRadius(fragment),
						FragmentSetting_SchedulePolicy.getLeaveRadius(fragment));

				// Every pair below follows one rule: a value of exactly 1 shows the on view and
				// hides the off view, and any other value, including 0 or a negative, shows the
				// off view. The raw value is stored unchanged through the matching setter.
				FragmentSetting_SchedulePolicy.setCurrentRadiusMode(fragment, response.anywhere);
				if (response.anywhere == 1)
				{
					FragmentSetting_SchedulePolicy.getToggleOn0(fragment).setVisibility(View.VISIBLE);
					FragmentSetting_SchedulePolicy.getToggleOff0(fragment).setVisibility(View.GONE);
				}
				else
				{
					FragmentSetting_SchedulePolicy.getToggleOn0(fragment).setVisibility(View.GONE);
					FragmentSetting_SchedulePolicy.getToggleOff0(fragment).setVisibility(View.VISIBLE);
				}

				// The ToggleOn1/ToggleOff1 pair is driven by editRequestAvailable but stored
				// through setCurrentToggle0. From here on, each setter's index is one lower than
				// the index of its view pair.
				FragmentSetting_SchedulePolicy.setCurrentToggle0(fragment, response.editRequestAvailable);
				if (response.editRequestAvailable == 1)
				{
					FragmentSetting_SchedulePolicy.getToggleOn1(fragment).setVisibility(View.VISIBLE);
					FragmentSetting_SchedulePolicy.getToggleOff1(fragment).setVisibility(View.GONE);
				}
				else
				{
					FragmentSetting_SchedulePolicy.getToggleOn1(fragment).setVisibility(View.GONE);
					FragmentSetting_SchedulePolicy.getToggleOff1(fragment).setVisibility(View.VISIBLE);
				}

				FragmentSetting_SchedulePolicy.setCurrentToggle1(fragment, response.locationRequestAvailable);
				if (response.locationRequestAvailable == 1)
				{
					FragmentSetting_SchedulePolicy.getToggleOn2(fragment).setVisibility(View.VISIBLE);
					FragmentSetting_SchedulePolicy.getToggleOff2(fragment).setVisibility(View.GONE);
				}
				else
				{
					FragmentSetting_SchedulePolicy.getToggleOn2(fragment).setVisibility(View.GONE);
					FragmentSetting_SchedulePolicy.getToggleOff2(fragment).setVisibility(View.VISIBLE);
				}

				FragmentSetting_SchedulePolicy.setCurrentToggle2(fragment, response.shareAvailable);
				if (response.shareAvailable == 1)
				{
					FragmentSetting_SchedulePolicy.getToggleOn3(fragment).setVisibility(View.VISIBLE);
					FragmentSetting_SchedulePolicy.getToggleOff3(fragment).setVisibility(View.GONE);
				}
				else
				{
					FragmentSetting_SchedulePolicy.getToggleOn3(fragment).setVisibility(View.GONE);
					FragmentSetting_SchedulePolicy.getToggleOff3(fragment).setVisibility(View.VISIBLE);
				}

				FragmentSetting_SchedulePolicy.setCurrentToggle3(fragment, response.rankingAvailable);
				if (response.rankingAvailable == 1)
				{
					FragmentSetting_SchedulePolicy.getToggleOn4(fragment).setVisibility(View.VISIBLE);
					FragmentSetting_SchedulePolicy.getToggleOff4(fragment).setVisibility(View.GONE);
				}
				else
				{
					FragmentSetting_SchedulePolicy.getToggleOn4(fragment).setVisibility(View.GONE);
					FragmentSetting_SchedulePolicy.getToggleOff4(fragment).setVisibility(View.VISIBLE);
				}

				// The saved setters receive the values exactly as loaded, while the toggle
				// listeners change only the current values. setSavedWorkMinutes receives the day
				// bitmask unchanged.
				FragmentSetting_SchedulePolicy.setSavedWorkMinutes(fragment, response.activeGoDays);
				FragmentSetting_SchedulePolicy.setSavedStartHour(fragment, response.goHour);
				FragmentSetting_SchedulePolicy.setSavedStartMinute(fragment, response.goMinute);
				FragmentSetting_SchedulePolicy.setSavedLeaveHour(fragment, response.leaveHour);
				FragmentSetting_SchedulePolicy.setSavedLeaveMinute(fragment, response.leaveMinute);
				FragmentSetting_SchedulePolicy.setSavedStartRadius(fragment, response.goRadius);
				FragmentSetting_SchedulePolicy.setSavedLeaveRadius(fragment, response.leaveRadius);
				FragmentSetting_SchedulePolicy.setSavedRadiusMode(fragment, response.anywhere);
				FragmentSetting_SchedulePolicy.setSavedToggle0(fragment, response.editRequestAvailable);
				FragmentSetting_SchedulePolicy.setSavedToggle1(fragment, response.locationRequestAvailable);
				FragmentSetting_SchedulePolicy.setSavedToggle2(fragment, response.shareAvailable);
				FragmentSetting_SchedulePolicy.setSavedToggle3(fragment, response.rankingAvailable);
			}
			else
			{
				// On a non-success status, the emptied working-day list is the only fragment state
				// that changes.
				AlertToast.showErrorLong(FragmentSetting_SchedulePolicy.getMainActivity(fragment),
						response.message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// hideLoading sits in finally so the indicator clears even when a view lookup or
			// resource string throws and the exception is only printed.
			FragmentSetting_SchedulePolicy.getMainActivity(fragment).hideLoading();
		}
	}

	@Override
	public void onFailure()
	{
		// A transport failure changes no screen state; it only clears the indicator.
		FragmentSetting_SchedulePolicy.getMainActivity(fragment).hideLoading();
	}
}
