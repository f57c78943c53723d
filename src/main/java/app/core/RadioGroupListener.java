package app.core;

import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;
import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;
import vh.frl.checman.fragment.menu2_member.FragmentMember_List;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;
import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting;

/**
 * The main tab bar: a checked tab replaces the whole fragment stack with that tab's first screen.
 */
public class RadioGroupListener implements IndexSelectListener {
	final ActivityMain activity;

	public RadioGroupListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		BaseFragment fragment;
		switch (index) {
		case 0: fragment = new FragmentMypage(); break;
		// Managers get the staff list, staff their own month, as the tab's label says.
		case 1: fragment = ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(activity).flags)
				? new FragmentMember_List() : new FragmentMember_Detail(); break;
		case 2: fragment = new FragmentRequest_List(); break;
		case 3: fragment = new FragmentMember_RankingMain(); break;
		case 4: fragment = new FragmentNoticeList(); break;
		case 5: fragment = new FragmentSetting(); break;
		default: return;
		}
		ActivityMain.showFragmentFor(activity, fragment);
	}
}
