package app.core;

import android.content.Context;
import android.view.View;

// 선택 업데이트 다이얼로그에서 '확인'을 누른 경우 설치 URL 을 엽니다.
class UpdateLaterListener implements View.OnClickListener {

	private final Context context;
	private final ChoiceItem info;
	
	UpdateLaterListener(Context context, ChoiceItem info){
		this.context = context;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// openUrl also tries to finish the activity after starting the viewer.
		AppUpdateManager.openUrl(context, info.subtitle);
	}

}
