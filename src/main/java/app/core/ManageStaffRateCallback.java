/*
 * Handles the server reply to a staff rate change. A status of 1 needs no work. Any other status
 * writes a fixed parent value back into the item, redraws the list and shows the server message.
 * The loading indicator is hidden whatever the outcome.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffRateCallback implements ResultCallback<BaseResponse>
{
	final FragmentSetting_ManageStaff fragment;
	private final int mode;
	private final OptionRecord item;

	public ManageStaffRateCallback(FragmentSetting_ManageStaff fragment,
			int mode, OptionRecord item)
	{
		this.fragment = fragment;
		this.mode = mode;
		this.item = item;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		try
		{
			if (response.status != 1)
			{
				// Mode 1 restores parent 50 and any other mode restores 75. The adapter must then
				// be notified, or the row keeps showing the value the server rejected.
				if (mode == 1)
					item.parent = 50;
				else
					item.parent = 75;
				FragmentSetting_ManageStaff.getStaffAdapter(fragment).notifyDataSetChanged();
				AlertToast.showErrorLong(FragmentSetting_ManageStaff
						.getMainActivity(fragment), response.message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			FragmentSetting_ManageStaff.getMainActivity(fragment).hideLoading();
		}
	}

	@Override
	public void onFailure()
	{
		FragmentSetting_ManageStaff.getMainActivity(fragment).hideLoading();
	}
}
