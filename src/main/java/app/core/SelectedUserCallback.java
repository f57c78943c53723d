package app.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

// 선택한 사용자에 대한 Callback 작업을 갖는 클래스입니다.
class SelectedUserCallback implements ResultCallback<Integer> {

	final WorkingPlaceDetailCallback2 parent;

	private final MemberListResponse result;

	SelectedUserCallback(WorkingPlaceDetailCallback2 parent, MemberListResponse result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void onSuccess(Integer param) {

		// 선택한 사용자의 userIdx 를 결과로 돌려주고 창을 닫습니다.
		try{

			Log.d("aaa", "666666666");

			// 전달 결과 인텐트를 구성합니다.
			Intent intent = new Intent();

			// userIdx 값을 설정합니다.
			intent.putExtra("USERIDX", result.members.get(param).id);

			// 호출한 창으로 결과를 전달합니다.
			this.parent.activity.setResult(Activity.RESULT_OK, intent);

			Log.d("aaa", "7777777");

			// 자신은 종료되게 합니다.
			this.parent.activity.finish();

		}
		catch(Exception ex) { ex.printStackTrace(); }

	}

	@Override
	public void onFailure() {
		// do nothing
	}

}
