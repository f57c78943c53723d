/*
 * Handles the server reply to removing a staff row. On status 1 it drops the row at the captured
 * position and redraws the list; otherwise it shows the server message. The loading indicator is
 * hidden in every case.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffRemoveCallback implements ResultCallback<BaseResponse>
{
	final FragmentSetting_ManageStaff fragment;
	private final int position;

	public ManageStaffRemoveCallback(FragmentSetting_ManageStaff fragment,
			int position)
	{
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		try
		{
			if (response.status == 1)
			{
				// The index was fixed when this callback was created. The row leaves the list only
				// when the server reports status 1, and the adapter redraws after that.
				FragmentSetting_ManageStaff.getStaffList(fragment).remove(position);
				FragmentSetting_ManageStaff.getStaffAdapter(fragment).notifyDataSetChanged();
			}
			else
			{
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
