/*
 * Reads update info that saveUpdateInfo stored in the "AppUpdate" preferences, compares the stored
 * version with the installed versionName, and builds a non-cancelable, untitled ConfirmDialog when
 * the stored one is newer. A ChoiceItem carries the info: title holds the version, position the
 * force flag, selected the read flag and subtitle the install URL. With a force flag of 1, OK
 * opens the URL and finishes the activity and cancel finishes it; otherwise OK opens the URL and
 * cancel asks ActivityIntro, if present, to open the next screen.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;

import vh.frl.checman.R;

/**
 * 
 * 애플리케이션 업데이트와 관련된 작업을 관리해 주는 클래스입니다.
 *
 */
public class AppUpdateManager {

	// 저장된 업데이트 정보를 로컬 버전과 비교하여 필요한 경우 업데이트 다이얼로그를 만듭니다.
	public static ConfirmDialog checkForUpdate(Context context){
						
		// Stays null when no dialog is needed or when any step throws, so callers must check for
		// null before showing it.
		ConfirmDialog updateDialog = null;
		try {
			
			// 업데이트정보 불러옴.
			SharedPreferences prefs = context.getSharedPreferences("AppUpdate", Context.MODE_PRIVATE);
			// Returns null when no version has been saved yet, which hasVersion then rejects.
			ChoiceItem appVersionInfo = readUpdateInfo(context);

			// 업데이트정보 불러왔다면 서버버전과 로컬버전 비교함.
			if(hasVersion(appVersionInfo)==false){
				return null;
			}
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			// Dots are stripped and the digits compared as one integer, so "2.0.1" becomes 201; a
			// version with any non-digit character throws NumberFormatException, which the catch
			// turns into a null result.
			int serverVersion = Integer.valueOf(appVersionInfo.title.replace(".", ""));
			int localVersion = Integer.valueOf(packageInfo.versionName.replace(".", ""));
			AppLog.e("", "serverVersion:"+serverVersion);
			AppLog.e("", "localVersion:"+localVersion);
			AppLog.e("", "appVersionInfo.read:"+appVersionInfo.selected);
			
			// 서버버전이 높지 않다면 업데이트할 필요가 없음.
			if(serverVersion>localVersion){ 
			}
			else{
				return null;
			}
			
			// 다이얼로그 출력
			if(appVersionInfo.selected==false){
				if(appVersionInfo.position==1){
					updateDialog = buildForceDialog(context, appVersionInfo);
				}
				else{
					updateDialog = buildOptionalDialog(context, appVersionInfo);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return updateDialog;
		
	}

	// 로컬 시스템에서 업데이트를 위한 정보를 읽어옵니다.
	public static ChoiceItem readUpdateInfo(Context context)
	{
		ChoiceItem versionInfo = new ChoiceItem();
		
		try
		{
			SharedPreferences prefs = context.getSharedPreferences("AppUpdate", Context.MODE_PRIVATE);
			
			// The four keys here must match the ones written by saveUpdateInfo.
			String version = prefs.getString("PREF_version",null);
			String appInstallURL = prefs.getString("PREF_appInstallURL",null);
			int position = prefs.getInt("PREF_forceUpdate",0);
			boolean selected = prefs.getBoolean("PREF_read",false);
			
			// A missing or empty version makes the whole result null rather than a half-filled
			// ChoiceItem.
			if(version!=null && version.length()>0){
				// 버전, 강제업데이트 여부, 확인여부, 설치 URL
				versionInfo.title = version;
				versionInfo.position = position;
				versionInfo.selected = selected;
				versionInfo.subtitle = appInstallURL;
			}
			else{
				versionInfo = null;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return versionInfo;
	}
	
	// 선택적으로 업데이트할 수 있는 다이얼로그 창을 만듭니다.
	private static ConfirmDialog buildOptionalDialog(Context context, ChoiceItem versionInfo) {
		
		if(versionInfo==null)
			return null;

		
		// 다이얼로그 문자열을 지정합니다.
		String message = context.getString(R.string.need_to_update_free);
		
		final ConfirmDialog builder = new ConfirmDialog(context, message);		
		builder.setCancelable(false);
		
		// 제목 영역의 표시를 제거합니다.
		builder.hideTitle();

		// '확인'/'취소' 버튼의 클릭이벤트 핸들러를 처리합니다.
		String titleAccept = context.getString(android.R.string.ok);
		// OK opens the install URL through UpdateLaterListener.
		builder.setPositiveButton(titleAccept, new UpdateLaterListener(context, versionInfo));
		
		String titleCancel = context.getString(android.R.string.cancel);
		builder.setNegativeButton(titleCancel, new IntroCancelListener());
	
		return builder;
	}
	
	// 즉시 업데이트를 해야만 하는 상황에서 업데이트 정보를 보여주는 다이얼로그 창입니다.
	private static ConfirmDialog buildForceDialog(Context context, ChoiceItem versionInfo) {
		
		if(versionInfo==null)
			return null;
			
		// 다이얼로그 문자열을 지정합니다.
		String message = context.getString(R.string.need_to_update_force);
		final ConfirmDialog builder = new ConfirmDialog(context, message);		
		builder.setCancelable(false);
		builder.hideTitle();
		
		String titleAccept = context.getString(android.R.string.ok);
		builder.setPositiveButton(titleAccept, new UpdateNowListener(context, versionInfo));
		
		String titleCancel = context.getString(android.R.string.cancel);
		// Cancel finishes the activity, so the user cannot continue without updating.
		builder.setNegativeButton(titleCancel, new FinishOnClickListener2(context));
	
		return builder;
	}

	// URL 을 열도록 합니다.
	public static void openUrl(Context context, String url) {

		if (AppLog.debugEnabled) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		}
		
		// The context is only finished when it is an Activity; a failed cast is swallowed after
		// the view intent has already started.
		try{
			((Activity)context).finish();
		} catch (Exception e) {
		}

	}
	
	// 현재까지의 업데이트 정보를 저장합니다.
	public static void saveUpdateInfo(Context context, ChoiceItem versionInfo){
		
		try{
						
			SharedPreferences prefs = context.getSharedPreferences("AppUpdate", Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PREF_version", versionInfo.title);
			editor.putInt("PREF_forceUpdate", versionInfo.position);
			editor.putBoolean("PREF_read", versionInfo.selected);
			editor.putString("PREF_appInstallURL", versionInfo.subtitle);
			// commit writes synchronously, so a readUpdateInfo call right after this sees the new
			// values.
			editor.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	// 애플리케이션 업데이트를 위한 정보를 가지고 있는지를 판별합니다.
	private static boolean hasVersion(ChoiceItem versionInfo) {
		// Requires a non-null item with a non-empty title; checkForUpdate returns null for
		// anything else.
		return versionInfo!=null && versionInfo.title!=null && versionInfo.title.length()>0;
	}
	
}
