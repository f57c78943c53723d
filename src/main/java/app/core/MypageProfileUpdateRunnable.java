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
        // On failure nothing changes locally, and only the server message is shown.
        if (result.status == 1) {
            // The stored user is loaded, updated, applied to the fragment and saved back, so the
            // session and the screen hold the same values.
            CurrentUser cmUser = UserSession.getCurrentUser(FragmentMypage.getActivity(task.fragment));

            // A clear flag wins over a new value. If the value is null or empty and the clear flag
            // is not set, the field is left unchanged. Otherwise the field takes the value
            // returned in the result.
            if (clearNickname) {
                cmUser.nickname = "";
                FragmentMypage.getState(task.fragment).nickname = "";
            } else if (!SpanColorizer.isNullOrEmptyString(nickname)) {
                cmUser.nickname = result.userIdx;
                FragmentMypage.getState(task.fragment).nickname = result.userIdx;
            }

            if (clearIntroduction) {
                cmUser.introduction = "";
                FragmentMypage.getState(task.fragment).introduction = "";
            } else if (!SpanColorizer.isNullOrEmptyString(introduction)) {
                cmUser.introduction = result.userName;
                FragmentMypage.getState(task.fragment).introduction = cmUser.introduction;
            }

            // Work place follows the same rule as the fields above: it is updated only when a
            // value was sent, and the stored value comes from the result.
            if (!SpanColorizer.isNullOrEmptyString(workPlace)) {
                cmUser.gender = result.gender;
                FragmentMypage.getState(task.fragment).gender = cmUser.gender;
            }

            // -1 means the emoticon was not changed. Zero or above takes the level from the
            // result.
            if (emoticonIdx > -1) {
                cmUser.emoticonIdx = result.level;
                FragmentMypage.getState(task.fragment).emoticonIdx = result.level;

                AppLog.e(FragmentMypage.TAG, "cmUser.emoticonIdx 2:" + cmUser.emoticonIdx);
            }

            FragmentMypage.applyUser(task.fragment, cmUser);

            UserSession.save(FragmentMypage.getActivity(task.fragment), cmUser);

            // The adapter is redrawn only after both the state and the session are updated.
            FragmentMypage.getAdapter(task.fragment).notifyDataSetChanged();

        } else {
            ToastHelper.showText(FragmentMypage.getActivity(task.fragment), result.message);
        }
    }
}
