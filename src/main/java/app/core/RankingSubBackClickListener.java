/*
 * Back-button handler on the ranking sub screen that calls the main activity's onBackPressed, so
 * the usual back navigation applies rather than a fixed destination.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingSub;

/**
 * Back button -> go to upper level
 */
public class RankingSubBackClickListener implements View.OnClickListener {

    final FragmentMember_RankingSub rankingSub;

    public RankingSubBackClickListener(FragmentMember_RankingSub rankingSub) {
        this.rankingSub = rankingSub;
    }

    @Override
    public void onClick(View v) {

        FragmentMember_RankingSub.getMainActivity(rankingSub).onBackPressed();
    }
}
