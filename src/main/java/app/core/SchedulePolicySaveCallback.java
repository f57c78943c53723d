/*
 * Handles the reply to a schedule policy save. On status 1 it shows a success toast, clears the
 * cached user data, starts a profile fetch whose result is ignored, and leaves the screen. Any
 * other status shows the server message. The loading indicator is hidden on every path.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicySaveCallback implements ResultCallback<BaseResponse>
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicySaveCallback(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		try
		{
			if (response.status == 1)
			{
				AlertToast.showOk(FragmentSetting_SchedulePolicy.getMainActivity(fragment), fragment
						.getString(R.string.Successfully_changed));
				// User data is cleared before the profile fetch starts, and the screen closes
				// without waiting for that fetch to finish.
				CMApplication.getInstance().clearUserData();
				CMApplication.getInstance().fetchProfile(true, new
						SchedulePolicyEmptyCallback(this));
				FragmentSetting_SchedulePolicy.getMainActivity(fragment).onBackPressed();
			}
			else
			{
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
			FragmentSetting_SchedulePolicy.getMainActivity(fragment).hideLoading();
		}
	}

	@Override
	public void onFailure()
	{
		FragmentSetting_SchedulePolicy.getMainActivity(fragment).hideLoading();
	}
}
