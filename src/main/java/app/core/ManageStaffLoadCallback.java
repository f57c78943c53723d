/*
 * Turns a team list response into staff list rows, then attaches a new adapter and the item click
 * listener to the fragment's list view. Team members are appended team by team, and registering
 * members follow. The first row of each group is marked selected and gets its own id. A
 * non-success status only shows the server message, and the loading indicator is hidden on every
 * path.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffLoadCallback implements ResultCallback<TeamListResponse>
{
	final FragmentSetting_ManageStaff fragment;

	public ManageStaffLoadCallback(FragmentSetting_ManageStaff fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(TeamListResponse response)
	{
		try
		{
			if (response.status == 1)
			{
				// Rows are appended to the existing staff list, not to a new one. Example: teams
				// of 3 and 2 members give ids 3, 2, 2 and then 3, 2, where each 3 is a team's
				// first, selected row.
				for (int t = 0; t < response.teams.size(); ++t)
				{
					for (int m = 0; m < response.teams.get(t).items.size(); ++m)
					{
						ResultHolder tempEntry = new ResultHolder();
						tempEntry.payload = response.teams.get(t).items.get(
								m);
						if (m == 0)
						{
							tempEntry.selected = true;
							tempEntry.id = 3;
						}
						else
						{
							tempEntry.selected = false;
							tempEntry.id = 2;
						}
						FragmentSetting_ManageStaff.getStaffList(fragment).add(tempEntry);
					}
				}
				// Registering members come after all teams. The first gets id 4 and is selected,
				// the rest get id 1, and an empty list adds nothing.
				for (int m = 0; m < response.registeringMembers.size(); ++m)
				{
					ResultHolder tempEntry = new ResultHolder();
					tempEntry.payload = response.registeringMembers.get(m);
					if (m == 0)
					{
						tempEntry.selected = true;
						tempEntry.id = 4;
					}
					else
					{
						tempEntry.selected = false;
						tempEntry.id = 1;
					}
					FragmentSetting_ManageStaff.getStaffList(fragment).add(tempEntry);
				}
				// The adapter is built only after every row is added. It is then set on the list
				// view before the click listener is attached.
				FragmentSetting_ManageStaff.setStaffAdapter(fragment,
						new StaffListAdapter(FragmentSetting_ManageStaff
								.getMainActivity(fragment),
								FragmentSetting_ManageStaff.getStaffList(fragment),
								fragment));
				FragmentSetting_ManageStaff.getListView(fragment).setAdapter(
						FragmentSetting_ManageStaff.getStaffAdapter(fragment));
				FragmentSetting_ManageStaff.getListView(fragment).setOnItemClickListener(
						FragmentSetting_ManageStaff.getItemClickListener(fragment));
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
