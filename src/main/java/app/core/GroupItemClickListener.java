package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * Enters the company at the list position: right after a login that found several companies it logs
 * in to it, and from My info (involved mode) it switches the session to it.
 */
public class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentGetMyGroup fragment;

	public GroupItemClickListener(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks are ignored until the company list has been loaded.
		if (null == fragment.getGroups())
			return;

		if (!fragment.isInvolved())
			fragment.joinGroup(fragment.getGroups().get(position).order);
		else
			fragment.requestGroupDetail(fragment.getGroups().get(position).order);
	}

}
