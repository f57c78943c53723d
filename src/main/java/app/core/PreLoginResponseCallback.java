/*
 * Handles the pre-login reply by copying summary fields into the application session, then opens
 * the next join screen based on the session's user type. Only status 5 goes on. The session is
 * saved back with setSession before each startActivity, so the next screen reads the updated
 * values. The loading dialog is closed on every outcome.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.CMApplication;
import vh.frl.checman.activity.join.ActivityJoin_04_CompanyInfo;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class PreLoginResponseCallback implements ResultCallback<PlaceDetailData> {
	final ActivityJoin_PreLoginForm activity;
	
	public PreLoginResponseCallback(ActivityJoin_PreLoginForm activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PlaceDetailData respond) {
		try {
			if ( respond.status == 5 ) {
				Intent intent;
		        RegistrationRequest session = CMApplication.getInstance().getSession();
		        
		        // Employer
		        if ( session.userNo == 1 || session.userNo == 2 ) {
		        	session.birthday = respond.summary.lastName;
		        	session.address = respond.summary.firstName;
		        	
		        	CMApplication.getInstance().setSession(session);
		        	
					// 회사 정보 입력 화면
		        	intent = new Intent(this.activity, ActivityJoin_04_CompanyInfo.class);
					this.activity.startActivity(intent);
		        }
		        // Employee
		        else if ( session.userNo == 3 ) {
		        	// The same summary fields fill different session fields per path: lastName
		        	// becomes birthday or joinDate, and firstName becomes address or joinTime.
		        	session.joinDate = respond.summary.lastName;
		        	session.joinTime = respond.summary.firstName;
		        	session.leaveDate = respond.summary.note;
		        	
		        	CMApplication.getInstance().setSession(session);
		        	
		        	// session.result chooses the employee path: a value of 0 or higher, such as 0,
		        	// opens ActivityJoin_Staff_04_companyPositionInfo, while -1 or lower opens
		        	// ActivityJoin_Staff_02_FindProject.
		        	if ( session.result > -1 ) {
		        		// 직원 직책, 직급 입력
						intent = new Intent(this.activity, ActivityJoin_Staff_04_companyPositionInfo.class);
						this.activity.startActivity(intent);
					}
					else {
						// 사업장 검색 화면
						intent = new Intent(this.activity, ActivityJoin_Staff_02_FindProject.class);
						this.activity.startActivity(intent);
					}
		        }
			}
			else {
				// Any status other than 5 shows the server's message and keeps the user on the
				// form.
				AlertToast.showErrorLong(this.activity, respond.message);
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		finally {
			// The finally block closes the dialog even when a step above throws.
			ActivityJoin_PreLoginForm.getLoadingDialog(this.activity).dismiss();
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_PreLoginForm.getLoadingDialog(this.activity).dismiss();
	}
}
