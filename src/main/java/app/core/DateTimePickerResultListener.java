package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerResultListener implements ResultCallback<BaseResponse> {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerResultListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// A refused edit shows the server's message and leaves the picker open.
		if (response.status != 1) {
			picker.hideProgress();
			AlertToast.showErrorLong(picker, response.message);
			return;
		}
		// The intent is empty, so only RESULT_OK reaches the caller; the response is not passed
		// on.
		Intent intent = new Intent();
		picker.setResult(Activity.RESULT_OK, intent);
		picker.finish();
		picker.overridePendingTransition(0, R.anim.push_down_out);
	}

	/**
	 * A failure leaves the picker open for another try.
	 */
	@Override
	public void onFailure() {
		picker.hideProgress();
	}

}
