/*
 * Click listener that finishes the Context it was given; that Context must be an Activity, or the
 * cast throws in onClick.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

// '종료' 버튼을 클릭한 경우
class FinishOnClickListener2 implements View.OnClickListener {

	private final Context context;

	FinishOnClickListener2(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		
		// 현재 액티비티를 종료합니다.
		((Activity)context).finish();
		
	}

}
