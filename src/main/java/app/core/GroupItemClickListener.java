package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * Toggles a company by list position. Outside select mode it selects the company, and in select
 * mode it deselects it.
 */
public class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentGetMyGroup fragment;

	public GroupItemClickListener(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks are ignored until the company list has been loaded.
		if (null == FragmentGetMyGroup.getCompanies(fragment))
			return;

		if (!FragmentGetMyGroup.isSelectMode(fragment))
			FragmentGetMyGroup.selectCompany(fragment, FragmentGetMyGroup.getCompanies(fragment).get(position).order);
		else
			FragmentGetMyGroup.deselectCompany(fragment, FragmentGetMyGroup.getCompanies(fragment).get(position).order);
	}

}
