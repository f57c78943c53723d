package app.core;

import android.view.View;

import vh.frl.checman.activity.ActivityIntro;

// 선택 업데이트 다이얼로그에서 '취소' 버튼을 누르는 경우.
class IntroCancelListener implements View.OnClickListener {

	/**
	 * Holds no state and looks up the current ActivityIntro only when the button is clicked.
	 */
	IntroCancelListener() {
	}

	@Override
	public void onClick(View v) {

		// 현재 실행중인 ActivityIntro 객체가 없는 경우에는 아래의 로직이 실행되지 않도록 합니다.
		ActivityIntro localActivity = ActivityIntro.getInstance();
		if (localActivity != null) {
			localActivity.openNextScreen();
		}

	}

}
