/*
 * Returns the entered word and its year, month and day to the caller as RESULT_OK extras, then
 * closes the screen.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityTodayWord;

public class TodayWordConfirmListener implements View.OnClickListener {
	final ActivityTodayWord activity;
	
	public TodayWordConfirmListener(ActivityTodayWord activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("TODAY_WORD", ActivityTodayWord.getTodayWord(this.activity));
		intent.putExtra("YEAR", ActivityTodayWord.getYear(this.activity));
		intent.putExtra("MONTH", ActivityTodayWord.getMonth(this.activity));
		intent.putExtra("DAY", ActivityTodayWord.getDay(this.activity));
		
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
		// Called right after finish, this plays no enter animation and slides the closing screen
		// out with push_down_out.
		this.activity.overridePendingTransition(0, R.anim.push_down_out);
	}
}
