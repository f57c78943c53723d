/*
 * Handles a login reply and branches on its status. Status 1 shows a success toast, stores the
 * returned summary as the session user and starts the main screen and its loads. Statuses 3 and 6
 * list the returned notice records in a message dialog. Any other status shows the server message
 * as an error toast. Every path, including onFailure and a caught exception, ends by hiding the
 * loading indicator.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

public class LoginResultCallback implements ResultCallback<PlaceDetailData> {
	final FragmentGetMyGroup fragment;

	public LoginResultCallback(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PlaceDetailData response) {
		try {
			if (response.status == 1) {
				ToastHelper.showText(fragment.getMainActivity()
						, fragment.getResources().getString(R.string.login_success_message));
				
				// The auto-login choice kept in CMApplication is set before the summary is stored.
				response.summary.clickable = CMApplication.getInstance().isReady();
				UserSession.save(fragment.getMainActivity(), response.summary);

				// The main screen starts as it does for a user with a company: labels, the home
				// tab and the loads.
				fragment.getMainActivity().updateNavigationLabels();
				fragment.getMainActivity().selectFirstTab();
				CMApplication.getInstance().registerGcm(fragment.getMainActivity());
				CMApplication.getInstance().loadEmoticons();
				CMApplication.getInstance().loadItems();
				fragment.getMainActivity().loadEmoticons();
				fragment.getMainActivity().loadLocations();
				fragment.getMainActivity().loadCategories();
				fragment.getMainActivity().fetchServiceInfo();
			} else if (response.status == 3) {
				// Records are joined with ", ". The first one adds no separator because names is
				// still empty, so two records give the first name, ", ", then the second.
				String names = "";
				for (OptionRecord i : response.notices) {
					if (!SpanColorizer.isNullOrEmptyString(names))
						names += ", ";
					names += String.format(fragment.getString(R.string.firstName_lastName), i.code, i.label);
				}
				new MessageDialog(fragment.getMainActivity(), fragment.getString(R.string.title_loginError_yet)
						, fragment.getString(R.string.message_loginError_yet) + "\n\n" + names).show();
			} else if (response.status == 6) {
				String names = "";
				for (OptionRecord i : response.notices) {
					if (!SpanColorizer.isNullOrEmptyString(names))
						names += ", ";
					// Each record here is formatted from its code, label and value.
					names += LocaleTextFormatter.formatThreeParts(i.code, i.label, i.value);
				}
				new MessageDialog(fragment.getMainActivity(), fragment.getString(R.string.error_inactivatedUser_title)
						, fragment.getString(R.string.error_inactivatedUser_message) + "\n\n" + names).show();
			} else {
				AlertToast.showErrorLong(fragment.getMainActivity(), response.message);
			}
		} catch (Exception e) {
			// An exception is printed and swallowed; the finally block still hides the loading
			// indicator.
			e.printStackTrace();
		} finally {
			fragment.getMainActivity().hideLoading();
		}
	}

	@Override
	public void onFailure() {
		fragment.getMainActivity().hideLoading();
	}
}
