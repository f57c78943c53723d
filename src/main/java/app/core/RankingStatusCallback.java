package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingStatusCallback implements ResultCallback<AttendPolicyResponse> {
  final FragmentMember_RankingMain fragment;

  public RankingStatusCallback(FragmentMember_RankingMain fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(AttendPolicyResponse response) {
    try {
      // A status other than 1 returns without a refresh, and the all-members flag keeps its
      // earlier value.
      if (response.status != 1) {
        return;
      }

      // The all-members view is off only when ranking is unavailable and the user level check also
      // fails. The arrows are shown only in the other branch and never hidden here.
      if (response.rankingAvailable == 0 && !ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(FragmentMember_RankingMain.getMainActivity(fragment)).flags)) {
        FragmentMember_RankingMain.setAllMembers(fragment, false);
      } else {
        FragmentMember_RankingMain.setAllMembers(fragment, true);
        FragmentMember_RankingMain.getArrow2Image(fragment).setVisibility(View.VISIBLE);
        FragmentMember_RankingMain.getArrow3Image(fragment).setVisibility(View.VISIBLE);
      }

      // The refresh runs after the flag is set, so the reload sees the new value.
      FragmentMember_RankingMain.triggerRefresh(fragment);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure() {
  }
}
