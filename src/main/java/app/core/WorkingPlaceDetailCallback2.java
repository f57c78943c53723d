/*
 * Applies the member-list response to the working-place detail screen. On status 1, it syncs the
 * working-place and main-office checkboxes, the layout mode and the map marker with the
 * isAttendance and isMain flags. It then fills the check-in summary texts and shows result.members
 * in the gallery pager. Any other status shows result.message as a long error toast. The
 * activity's progressDialog is dismissed after failure, success, error status and any thrown
 * exception alike.
 */
package app.core;

import android.util.Log;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceDetailCallback2 implements ResultCallback<MemberListResponse> {

	final ActivitySetting_WorkingPlace_Detail activity;

	public WorkingPlaceDetailCallback2(ActivitySetting_WorkingPlace_Detail activity) { this.activity = activity; }
	
	@Override
	public void onFailure() {
		// Failure only closes the progress dialog; the screen keeps whatever values it already
		// had.
		this.activity.progressDialog.dismiss();
	}
	
	@Override
	public void onSuccess(MemberListResponse result) {

		try{

			// 성공인 경우
			if(result.status==1){

				// ★ 마커 설정

				// 본사
				boolean isMain = false;
				if(result.isMain==1) isMain = true;

				// 근무지
				boolean isAttendance = false;
				// The checkbox and the layout mode both follow isAttendance, where only the value
				// 1 counts as true.
				if(result.isAttendance==1) {
					isAttendance = true;
					ActivitySetting_WorkingPlace_Detail.getWorkingPlaceCheckBox(this.activity).setChecked(true);
					ActivitySetting_WorkingPlace_Detail.updateLayoutMode(this.activity, true);
				}
				else {
					ActivitySetting_WorkingPlace_Detail.updateLayoutMode(this.activity, false);
					ActivitySetting_WorkingPlace_Detail.getWorkingPlaceCheckBox(this.activity).setChecked(false);
				}

				Log.d("aaa", "11111111111111111111111111111111111");

				// The marker is redrawn from both flags together, so it reflects the main office
				// and the working place at once.
				ActivitySetting_WorkingPlace_Detail.refreshMarker(this.activity, isMain, isAttendance);

				Log.d("aaa", "222222222222222222222222");

				// ★ 메인오피스 여부
				if(result.isMain==1) {
					ActivitySetting_WorkingPlace_Detail.getHeaderOfficeCheckBox(this.activity).setChecked(true);
				}
				else {
					ActivitySetting_WorkingPlace_Detail.getHeaderOfficeCheckBox(this.activity).setChecked(false);
				}

				Log.d("aaa", "333333333333333333333333");

				// ★ 체크인 요약정보
				// 이 장소에 체크인한 사용자 수를 표시합니다.
				int count = result.count;
				// The check-in count is inserted into the string resource's format; the text is
				// set even when the count is 0.
				ActivitySetting_WorkingPlace_Detail.getCheckinInfo1(this.activity).setText("" + String.format(this.activity.getString(R.string.number_employees_checked_in), count));
				// 처음으로 체크인한 날짜 값이 있을 경우에만 표시합니다.
				String firstCreatedAt = result.firstCreatedAt;
				// The first check-in text is updated only when a date string is present; otherwise
				// it keeps its previous value.
				if(!SpanColorizer.isNullOrEmptyString(firstCreatedAt)) {
					ActivitySetting_WorkingPlace_Detail.getCheckinInfo2(this.activity).setText("" + String.format(this.activity.getString(R.string.date_very_first_checked_in), SpanColorizer.getRelativeDate(activity, DateFormatter2.parseDate(firstCreatedAt))));
				}

				// ★ 최근 이 장소에 체크인 사용자 목록
				SelectedUserCallback readerCallback = new SelectedUserCallback(this, result);

				Log.d("aaa", "444444");

				AppLog.e("ActivitySetting_WorkingPlace_Detail", "result.arrCMNoticeReader.size(): " + result.members.size());

				// 사용자 목록을 표시합니다.
				GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(activity, result.members, readerCallback, activity.getResources().getDimensionPixelSize(R.dimen.userfaceSizeSmall));
				ActivitySetting_WorkingPlace_Detail.getTypeImageGallery(activity).getViewPager().setAdapter(galleryPagerAdapter);

				Log.d("aaa", "5555555");
			}
			
			// 실패인 경우
			else{
				// A status other than 1 shows the server's message instead of updating any view.
				AlertToast.showErrorLong(activity, result.message);
			}

		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// 진행 대화상자를 종료합니다.
			this.activity.progressDialog.dismiss();
		}
		
	}

}
