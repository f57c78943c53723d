/*
 * A tap opens the member profile for the held WorkRecord's recordNo, through the main activity
 * reached from the ranking fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingMemberTapListener implements View.OnClickListener {
	final FragmentMember_RankingMain fragment;
	private final WorkRecord item;

	public RankingMemberTapListener(FragmentMember_RankingMain fragment, WorkRecord item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
        FragmentMember_RankingMain.getMainActivity(fragment).showMemberProfile(item.recordNo);
	}
}
