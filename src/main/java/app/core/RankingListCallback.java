/*
 * Uses a policy response to show or hide the ranking fragment's left date button, based on
 * checkWithinPolicy for the response's createdAt and the fragment's current date.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingListCallback implements ResultCallback<AttendPolicyResponse> {
  final FragmentMember_RankingMain fragment;

  public RankingListCallback(FragmentMember_RankingMain fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(AttendPolicyResponse response) {
    try {
      // A missing response or an empty goDays list returns early and leaves the button as it was.
      if (response == null || response.goDays == null || response.goDays.size() <= 0) {
        return;
      }

      if (FragmentMember_RankingMain.checkWithinPolicy(fragment, response.createdAt, FragmentMember_RankingMain.getCurrentDateInfo(fragment).date)) {
        FragmentMember_RankingMain.getLeftDateButton(fragment).setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE keeps the button's space in the layout.
        FragmentMember_RankingMain.getLeftDateButton(fragment).setVisibility(View.INVISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failed request changes nothing on screen.
   */
  @Override
  public void onFailure() {
  }
}
