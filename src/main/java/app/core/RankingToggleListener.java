/*
 * Flips the ranking fragment's monthly flag, clears its stored result and current date info,
 * relabels the header's right button, and then refreshes the fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingToggleListener implements View.OnClickListener {
  final FragmentMember_RankingMain fragment;

  public RankingToggleListener(FragmentMember_RankingMain fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The old result is dropped first, so nothing from the previous period stays stored while the
    // refresh runs.
    FragmentMember_RankingMain.setRankResult(fragment, null);

    // Both branches clear the current date info. Leaving monthly sets the label to the yearly
    // string, and entering it sets the monthly string.
    if (FragmentMember_RankingMain.isMonthly(fragment)) {
      FragmentMember_RankingMain.setMonthly(fragment, false);
      FragmentMember_RankingMain.setCurrentDateInfo(fragment, null);
      FragmentMember_RankingMain.getHeaderButtonGroup(fragment).rightButton.setText(fragment.getString(R.string.yearly));
    } else {
      FragmentMember_RankingMain.setMonthly(fragment, true);
      FragmentMember_RankingMain.setCurrentDateInfo(fragment, null);
      FragmentMember_RankingMain.getHeaderButtonGroup(fragment).rightButton.setText(fragment.getString(R.string.monthly));
    }

    // The refresh runs only after the flag, the date info and the label have been updated.
    FragmentMember_RankingMain.triggerRefresh(fragment);
  }
}
