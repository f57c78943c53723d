package app.core;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

public class NoticeWriteKeyListener implements View.OnKeyListener {
	final ActivityNoticeWrite activity;
	
	public NoticeWriteKeyListener(ActivityNoticeWrite activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.d("aaa", "KEYCODE_ENTER1:" + keyCode);

		// If the event is a key-up event on the "enter" button 
		if (( event.getAction() == KeyEvent.ACTION_UP ) && ( keyCode == 66 )) {
			// Perform action on key press
			Log.d("aaa", "KEYCODE_ENTER");
			String text = ActivityNoticeWrite.getContentEdit(this.activity).getText().toString(); 
			
			this.activity.handleInputText(text);
		}
		// Returns false so the key still reaches the edit text.
		return false;
	}
}
