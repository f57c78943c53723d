/*
 * Receives the help-list response and appends its entries to the help fragment's shared item list.
 * On the first non-empty load it builds the adapter and attaches it with the item-click listener;
 * later loads only notify it. The loading indicator is hidden in every outcome, including failure.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Help;

public class HelpDataCallback implements ResultCallback<HelpListResponse> {
	final FragmentSetting_Help help;

	public HelpDataCallback(FragmentSetting_Help help) {
		this.help = help;
	}

	@Override
	public void onSuccess(HelpListResponse resp) {
		try {
			if (resp.status == 1) {
				// The list is created once and then appended to, so repeated loads add to the
				// existing entries instead of replacing them.
				if (FragmentSetting_Help.getHelpItems(help) == null)
					FragmentSetting_Help.setHelpItems(help,new ArrayList<HelpItem>());
				if (resp.helps != null) {
					for (HelpItem si : resp.helps)
						FragmentSetting_Help.getHelpItems(help).add(si);
				}
				// A response with no entries shows the empty view but leaves any earlier rows in
				// place.
				if (resp.helps != null && resp.helps.size() > 0) {
					if (FragmentSetting_Help.getAdapter(help) == null) {
						FragmentSetting_Help.setAdapter(help,new HelpListAdapter(FragmentSetting_Help.getMainActivity(help), FragmentSetting_Help.getHelpItems(help)));
						FragmentSetting_Help.getListView(help).setAdapter(FragmentSetting_Help.getAdapter(help));
						FragmentSetting_Help.getListView(help).setOnItemClickListener(FragmentSetting_Help.getItemClickListener(help));
					} else FragmentSetting_Help.getAdapter(help).notifyDataSetChanged();
				} else FragmentSetting_Help.getEmptyView(help).setVisibility(View.VISIBLE);
			}  else
				AlertToast.showErrorLong(FragmentSetting_Help.getMainActivity(help), resp.message);
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			FragmentSetting_Help.getMainActivity(help).hideLoading();
		}
	}

	@Override
	public void onFailure() {
		FragmentSetting_Help.getMainActivity(help).hideLoading();
	}
}
