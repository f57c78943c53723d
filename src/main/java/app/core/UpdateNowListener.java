package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

// 확인을 눌렀을 경우에는 지금 바로 업데이트를 진행하기 위한 클래스입니다.
class UpdateNowListener implements View.OnClickListener {

	private final Context context;
	private final ChoiceItem versionInfo;
	
	UpdateNowListener(Context context, ChoiceItem versionInfo) {
		this.context = context;
		this.versionInfo = versionInfo;
	}
	
	// 설치 URL 을 열고 화면을 종료합니다.
	@Override
	public void onClick(View v) {
		// Both openUrl and the next line call finish. The cast below is unguarded, so context must
		// be an Activity.
		AppUpdateManager.openUrl(context, versionInfo.subtitle);
		((Activity)context).finish();
	}
	
}
