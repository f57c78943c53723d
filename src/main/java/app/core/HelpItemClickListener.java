/*
 * Toggles the selected flag of the tapped help item in the fragment's shared list, then notifies
 * the adapter so the row is redrawn in its new state.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Help;

public class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSetting_Help help;

	public HelpItemClickListener(FragmentSetting_Help help) {
		this.help = help;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if ((FragmentSetting_Help.getHelpItems(help)).get(i).selected)
			(FragmentSetting_Help.getHelpItems(help)).get(i).selected = false;
		else (FragmentSetting_Help.getHelpItems(help)).get(i).selected = true;
		FragmentSetting_Help.getAdapter(help).notifyDataSetChanged();
	}
}
