/*
 * Sends a profile update through ServerApi on its own thread and hands the response to the
 * fragment's handler. Only the nickname, introduction, work place and emoticon arguments carry
 * values, and the other parameters are null or false.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 프로필 수정 요청 쓰래드
 * 
 */
public class MypageSaveThread extends Thread {

    final FragmentMypage fragment;
    private final String nickname;
    private final boolean clearNickname;
    private final String introduction;
    private final boolean clearIntroduction;
    private final String workPlace;
    private final int emoticonIdx;

    // constructor
    public MypageSaveThread(FragmentMypage frag, String nickname, boolean clearNickname, String introduction, boolean clearIntroduction, String workPlace, int emoticonIdx) {
        fragment = frag;
        this.nickname = nickname;
        this.clearNickname = clearNickname;
        this.introduction = introduction;
        this.clearIntroduction = clearIntroduction;
        this.workPlace = workPlace;
        this.emoticonIdx = emoticonIdx;
    }


    @Override
    public void run() {
        try {
            ServerApi api = new ServerApi(fragment.getMainActivity());
            final UserInfo result = api.updateProfile(nickname, clearNickname, introduction, clearIntroduction, null, false, null, null, workPlace, null, emoticonIdx, null);
            // Views are touched only in the posted runnable, on the handler's thread. The sent
            // flags and values go with the response so the runnable knows which fields were sent.
            fragment.getHandler().post(new MypageProfileUpdateRunnable(MypageSaveThread.this, result, clearNickname, nickname, clearIntroduction, introduction, workPlace, emoticonIdx));

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // This is posted in finally, so progress is hidden even when the request throws. When
            // both runnables are posted, the handler runs the update first.
            fragment.getHandler().post(new MypageHideLoadingRunnable(MypageSaveThread.this));
        }
    }
}
