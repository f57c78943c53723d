/*
 * On click, opens a FragmentMember_RankingSub of type 3 that lists the current rank result's
 * childItems and keeps the fragment's monthly setting.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;
import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingSub;

public class RankingSubOpenListener3 implements View.OnClickListener {
  final FragmentMember_RankingMain fragment;

  public RankingSubOpenListener3(FragmentMember_RankingMain fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Nothing opens while no result is loaded or childItems is null or empty.
    if (FragmentMember_RankingMain.getRankResult(fragment) == null || FragmentMember_RankingMain.getRankResult(fragment).childItems == null || FragmentMember_RankingMain.getRankResult(fragment).childItems.size() <= 0) {
      return;
    }

    // The sub list also stays closed unless the all-members view is on.
    if (!FragmentMember_RankingMain.isAllMembers(fragment)) {
      return;
    }

    // The sub fragment gets its type and period before its items, and then the main activity shows
    // it.
    FragmentMember_RankingSub subView = new FragmentMember_RankingSub();
    subView.setRankingType(3, FragmentMember_RankingMain.isMonthly(fragment));
    subView.setRankingItems(FragmentMember_RankingMain.getRankResult(fragment).childItems);
    FragmentMember_RankingMain.getMainActivity(fragment).showFragment(subView);
  }
}
