package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * Handles the login response. Status 1 logs in, 3 and 6 list the members involved in a dialog, and
 * any other status shows the server message. Progress is hidden on every path, including failure.
 */
public class LoginResultCallback implements ResultCallback<PlaceDetailData> {
	final FragmentGetMyGroup fragment;

	public LoginResultCallback(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PlaceDetailData response) {
		try {
			if (response.status == 1) {
				ToastHelper.showText(FragmentGetMyGroup.getActivity(fragment)
						, fragment.getResources().getString(R.string.login_success_message));
				
				// clickable is set from the app's readiness before the summary is stored.
				response.summary.clickable = CMApplication.getInstance().isReady();
				// Saved first, so anything reloaded below that reads UserSession sees the new
				// member.
				UserSession.save(FragmentGetMyGroup.getActivity(fragment), response.summary);

				// Tabs 0 through 5 are each refreshed.
				FragmentGetMyGroup.getActivity(fragment).refreshTab(0);
				FragmentGetMyGroup.getActivity(fragment).refreshTab(1);
				FragmentGetMyGroup.getActivity(fragment).refreshTab(2);
				FragmentGetMyGroup.getActivity(fragment).refreshTab(3);
				FragmentGetMyGroup.getActivity(fragment).refreshTab(4);
				FragmentGetMyGroup.getActivity(fragment).refreshTab(5);
				FragmentGetMyGroup.getActivity(fragment).reloadHome();
				FragmentGetMyGroup.getActivity(fragment).reloadMenu();
				
				CMApplication.getInstance().registerGcm(FragmentGetMyGroup.getActivity(fragment));
				CMApplication.getInstance().loadEmoticons();
				CMApplication.getInstance().loadItems();
				FragmentGetMyGroup.getActivity(fragment).reloadNotices();

				FragmentGetMyGroup.getActivity(fragment).reloadCompanies();
				FragmentGetMyGroup.getActivity(fragment).reloadProfile();
				FragmentGetMyGroup.getActivity(fragment).reloadAll();
			} else if (response.status == 3) {
				// A separator is added only once names is non-empty, e.g. "A B, C D" with no
				// leading comma.
				String names = "";
				for (MemberInfo i : response.notices) {
					if (!SpanColorizer.isNullOrEmptyString(names))
						names += ", ";
					names += String.format(fragment.getString(R.string.firstName_lastName), i.code, i.label);
				}
				new MessageDialog(FragmentGetMyGroup.getActivity(fragment), fragment.getString(R.string.title_loginError_yet)
						, fragment.getString(R.string.message_loginError_yet) + "\n\n" + names).show();
			} else if (response.status == 6) {
				String names = "";
				for (MemberInfo i : response.notices) {
					if (!SpanColorizer.isNullOrEmptyString(names))
						names += ", ";
					names += LocaleTextFormatter.formatThreeParts(i.code, i.label, i.value);
				}
				new MessageDialog(FragmentGetMyGroup.getActivity(fragment), fragment.getString(R.string.error_inactivatedUser_title)
						, fragment.getString(R.string.error_inactivatedUser_message) + "\n\n" + names).show();
			} else {
				AlertToast.showErrorLong(FragmentGetMyGroup.getActivity(fragment), response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FragmentGetMyGroup.getActivity(fragment).hideProgress();
		}
	}

	@Override
	public void onFailure() {
		FragmentGetMyGroup.getActivity(fragment).hideProgress();
	}
}
