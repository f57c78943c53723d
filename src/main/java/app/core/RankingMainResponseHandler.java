/*
 * Callback for the ranking request of the ranking main fragment. Status 1 stores the result and
 * renders the ranking, status -6004 shows an error chosen by the current user's level, and any
 * other status shows the server's message. Every path ends by hiding the activity's loading
 * indicator.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;

public class RankingMainResponseHandler implements ResultCallback<PlaceDetailLists> {

    final FragmentMember_RankingMain rankingMain;

    public RankingMainResponseHandler(FragmentMember_RankingMain rankingMain) {
        this.rankingMain = rankingMain;
    }

    @Override
    public void onSuccess(PlaceDetailLists response) {

        try {
            if (response.status == 1) {
                FragmentMember_RankingMain.setRankResult(rankingMain, response);

                // Setup views
                FragmentMember_RankingMain.renderRankingOf(rankingMain, response);
            } else if (response.status == -6004) {
                CurrentUser user = UserSession.getCurrentUser(FragmentMember_RankingMain.getMainActivity(rankingMain));
                // Users whose flags pass isAlmostComplete get the admin wording; a missing user or
                // any other level gets the staff wording.
                if (user != null && ProgressLevels.isAlmostComplete(user.flags)) {
                    // Admin case.
                    AlertToast.showErrorLong(FragmentMember_RankingMain.getMainActivity(rankingMain), rankingMain.getString(R.string.error_6004_admin_ranking));
                } else {
                    // Staff case.
                    AlertToast.showErrorLong(FragmentMember_RankingMain.getMainActivity(rankingMain), rankingMain.getString(R.string.error_6004_staff_ranking));
                }
            } else {
                AlertToast.showErrorLong(FragmentMember_RankingMain.getMainActivity(rankingMain), response.message);
            }
        } catch (Exception e) {
            // Exceptions from rendering or toasts are only printed, and the finally block still
            // hides loading.
            e.printStackTrace();
        }
        finally {
            // hideLoading is called here and in onFailure, so either callback alone clears the
            // indicator.
            FragmentMember_RankingMain.getMainActivity(rankingMain).hideLoading();
        }
    }

    @Override
    public void onFailure() {

        FragmentMember_RankingMain.getMainActivity(rankingMain).hideLoading();
    }
}
