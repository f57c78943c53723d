package app.core;

import vh.frl.checman.activity.ActivityIntro;

public class IntroLoadListener implements ResultCallback<MemberDetailResult> {


    final ActivityIntro activity;

    public IntroLoadListener(ActivityIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MemberDetailResult response) {
    }

    @Override
    public void onFailure() {

    }

}
