package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// GCM 기능과 관련된 작업을 처리하는 클래스입니다.
public class GcmUtils {
	
	// 이미 등록된 Registration ID를 가져옵니다.
	@SuppressLint("NewApi")
	public static String getRegistrationId(Context context) {
		
		final SharedPreferences prefs = GcmUtils.getPrefs(context);
		String registrationId = prefs.getString("registration_id", "");
		// An empty result tells the caller that it must register again.
		if (registrationId.isEmpty()) {
			AppLog.i("GCMUtil", "Registration not found.");
			return "";
		}

		// 만일 애플리케이션의 버전이 변경되면, 새로운 registration ID를 가져옵니다.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		// The MIN_VALUE default never equals a real version code, so a missing stored version also
		// forces registration.
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			AppLog.i("GCMUtil", "App version changed.");
			return "";
		}
		return registrationId;

	}
	
	// 다른 정보들을 저장하기 위한 포괄적인 SharedPreferences를 구현합니다.
	public static SharedPreferences getPrefs(Context context) {
		// The context is cast to Activity, so any other context throws. The file is named after
		// the activity class, so each activity keeps its own store.
		return context.getSharedPreferences(((Activity)context).getClass().getSimpleName(), Context.MODE_PRIVATE);
	}
	
	// 애플리케이션의 버전 코드값을 가져옵니다.
	// 애플리케이션 버전이 변경되면, 새로운 registration ID가 필요하기 때문입니다.
	public static int getAppVersion(Context context) {
		
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is expected to exist, so its absence is rethrown as an
			// unchecked exception.
			throw new RuntimeException("Could not get package name: " + e);

		}

	}
	
	// registration ID 와 현재 애플리케이션 버전을 SharedPreferences 에 저장합니다.
	public static void storeRegistrationId(Context context, String regId) {

		final SharedPreferences prefs = getPrefs(context);

		int appVersion = getAppVersion(context);
		AppLog.i("GCMUtil", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
		
	}	
	
}
