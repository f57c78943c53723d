/*
 * Opens the location-picker activity for a notice being written, passing LOCATION_MODE 2. The
 * result comes back to the notice-writing activity's onActivityResult under request code 6143.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;
import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class NoticeLocationListener implements View.OnClickListener {
	final ActivityNoticeWrite activity;

	public NoticeLocationListener(ActivityNoticeWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityLocation_Notice_Write.class);
		intent.putExtra("LOCATION_MODE", 2);
		activity.startActivityForResult(intent, 6143);
	}

}
