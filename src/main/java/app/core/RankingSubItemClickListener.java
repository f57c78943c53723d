/*
 * Ranking sub list rows get this handler; it holds the fragment but ignores the clicked position
 * and id, so a tap changes nothing on screen.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingSub;

/**
 * Item click listener. Does nothing.
 */
public class RankingSubItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentMember_RankingSub rankingSub;

    public RankingSubItemClickListener(FragmentMember_RankingSub rankingSub) {
        this.rankingSub = rankingSub;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Do nothing
    }
}
