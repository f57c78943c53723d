/*
 * On click, reloads the ranking fragment with the date from the DateInfo that
 * FragmentMember_RankingMain.getNextDateInfo returns; the fragment computes that date and performs
 * the reload.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingDatePrevListener implements View.OnClickListener {
  final FragmentMember_RankingMain fragment;

  public RankingDatePrevListener(FragmentMember_RankingMain fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      FragmentMember_RankingMain.reloadWithDate(fragment, FragmentMember_RankingMain.getNextDateInfo(fragment).date);
  }
}
