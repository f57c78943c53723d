/*
 * Applies a profile-save response on the fragment's handler thread, with the flags and values that
 * MypageSaveThread sent. On status 1 it updates the stored current user and the header info field
 * by field. It then rebuilds the fragment's user info, saves the user to UserSession and redraws
 * the adapter. Any other status shows the server message as a toast.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

class MypageProfileUpdateRunnable implements Runnable {

    final MypageSaveThread task;
    private final UserInfo result;
    private final boolean clearNickname;
    private final String nickname;
    private final boolean clearIntroduction;
    private final String introduction;
    private final String workPlace;
    private final int emoticonIdx;

    // constructor
    MypageProfileUpdateRunnable(MypageSaveThread task, UserInfo result, boolean clearNickname, String nickname, boolean clearIntroduction, String introduction, String workPlace, int emoticonIdx) {
        this.task = task;
        this.result = result;
        this.clearNickname = clearNickname;
        this.nickname = nickname;
        this.clearIntroduction = clearIntroduction;
        this.introduction = introduction;
        this.workPlace = workPlace;
        this.emoticonIdx = emoticonIdx;
    }

    @Override
    public void run() {
        if (result.status == 1) {
            CurrentUser cmUser = UserSession.getCurrentUser(task.fragment.getMainActivity());

            // In each pair, the clear flag wins and empties both the stored field and the header
            // field. Otherwise a non-empty sent value stores the value returned in result, and an
            // empty or null one leaves the field unchanged.
            if (clearNickname) {
                cmUser.pImage = "";
                task.fragment.getHeaderInfo().placeCode = "";
            } else if (!SpanColorizer.isNullOrEmptyString(nickname)) {
                cmUser.pImage = result.userIdx;
                task.fragment.getHeaderInfo().placeCode = result.userIdx;
            }

            if (clearIntroduction) {
                cmUser.bgImage = "";
                task.fragment.getHeaderInfo().placeDesc = "";
            } else if (!SpanColorizer.isNullOrEmptyString(introduction)) {
                cmUser.bgImage = result.userName;
                task.fragment.getHeaderInfo().placeDesc = cmUser.bgImage;
            }

            // Today's word follows the same rule as the photos above: it is updated only when a
            // value was sent, and the stored value comes from the result.
            if (!SpanColorizer.isNullOrEmptyString(workPlace)) {
                cmUser.todayWord = result.gender;
                task.fragment.getHeaderInfo().placeMemo = cmUser.todayWord;
            }

            // A negative emoticonIdx means none was sent. A value of 0 or more stores result.level
            // in both the user and the header's groupId.
            if (emoticonIdx > -1) {
                cmUser.emoticonIdx = result.level;
                task.fragment.getHeaderInfo().groupId = result.level;

                AppLog.e(FragmentMypage.TAG, "cmUser.emoticonIdx 2:" + cmUser.emoticonIdx);
            }

            // The fragment's user info is rebuilt from the updated user before saving, so the
            // screen and the session hold the same values.
            task.fragment.setUserInfo(FragmentMypage.recordOf(cmUser));

            UserSession.save(task.fragment.getMainActivity(), cmUser);

            task.fragment.getAdapter().notifyDataSetChanged();

        } else {
            ToastHelper.showText(task.fragment.getMainActivity(), result.message);
        }
    }
}
