package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * ActivityNoticeWrite에서 클릭 시 다이얼로그를 띄우기 위한 이벤트 핸들러
 */
public class NoticeWriteDialogClickListener implements View.OnClickListener {

	final ActivityNoticeWrite activity;

	public NoticeWriteDialogClickListener(ActivityNoticeWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A new dialog is made per click. Its handler receives this listener, not the activity.
		DeleteLinkDialog dialog = new DeleteLinkDialog(activity);
		dialog.setListener(new NoticeWriteEventHandler(this));  /* 다이얼로그의 이벤트 핸들러 설정 */
		dialog.show();
	}

}
