/*
 * Forwards any click on its view to the host activity's onBackPressed, finding the activity
 * through the help fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Help;

public class HelpBackClickListener implements View.OnClickListener {
	final FragmentSetting_Help help;

	public HelpBackClickListener(FragmentSetting_Help help) {
		this.help = help;
	}

	@Override
	public void onClick(View v) {
		FragmentSetting_Help.getMainActivity(help).onBackPressed();
	}
}
