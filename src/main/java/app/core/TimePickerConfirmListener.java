/*
 * Returns the chosen times to the caller. It puts the start and end times into a new Intent under
 * TimeWheelState's start and end keys. It then sets RESULT_OK, finishes the picker, and plays the
 * push-down exit animation.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 확인 버튼에 설정하기 위한 이벤트 핸들러
 */
public class TimePickerConfirmListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerConfirmListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Both extras are always set, so the receiver can read either key after any confirm.
		intent.putExtra(TimeWheelState.startKey, ActivityWorkingTimePicker.getStartTime(picker));
		intent.putExtra(TimeWheelState.endKey, ActivityWorkingTimePicker.getEndTime(picker));
		picker.setResult(Activity.RESULT_OK, intent);
		picker.finish();
		// overridePendingTransition has to come right after finish to replace the default close
		// animation. An enter resource of 0 means the screen underneath gets no animation.
		picker.overridePendingTransition(0, R.anim.push_down_out);
	}

}
