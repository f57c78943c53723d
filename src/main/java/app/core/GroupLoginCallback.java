/*
 * Handles the group login response for the group-selection fragment. Status 1 shows a success
 * toast, saves the session and restarts the main screen's data loads. Statuses 3 and 6 show a
 * dialog that lists the entries in notices. Any other status shows the server message, and the
 * loading indicator is hidden on every path, failure included.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * 로그인 콜백
 * 
 */
public class GroupLoginCallback implements ResultCallback<PlaceDetailData> {

	final FragmentGetMyGroup fragment;

	// constructor
	public GroupLoginCallback(FragmentGetMyGroup frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(PlaceDetailData result) {
		try {
			if (result.status == 1) {
				// 성공시
				AlertToast.showOk(fragment.getMainActivity(), fragment.getString(R.string.login_success_message));

				// The auto-login choice kept in CMApplication is set before saving, so the stored
				// summary records it.
				result.summary.clickable = CMApplication.getInstance().isReady();

				UserSession.save(fragment.getMainActivity(), result.summary);

				// The main screen starts over for the new company: labels, the home tab, the
				// profile fetch (its result is discarded by SilentLoginCallback) and the loads.
				fragment.getMainActivity().updateNavigationLabels();
				fragment.getMainActivity().selectFirstTab();
				CMApplication.getInstance().fetchProfile(true, new SilentLoginCallback(GroupLoginCallback.this));
				CMApplication.getInstance().registerGcm(fragment.getMainActivity());
				CMApplication.getInstance().loadEmoticons();
				CMApplication.getInstance().loadItems();
				fragment.getMainActivity().loadEmoticons();
				fragment.getMainActivity().loadLocations();
				fragment.getMainActivity().loadCategories();
				fragment.getMainActivity().fetchServiceInfo();

			} else if (result.status == 3) {
				// Entries are joined with ", ". The separator goes before each entry except the
				// first, which is known because the list is still empty then. An empty notices
				// list leaves only the message in the dialog.
				String list = "";

				for (OptionRecord item : result.notices) {
					if (!SpanColorizer.isNullOrEmptyString(list)) {
						list += ", ";
					}

					list += String.format(fragment.getString(R.string.firstName_lastName), item.code, item.label);
				}

				MessageDialog dialog = new MessageDialog(fragment.getMainActivity(), fragment.getString(R.string.title_loginError_yet), fragment.getString(R.string.message_loginError_yet) + "\n\n" + list);
				dialog.show();

			} else if (result.status == 6) {
				// 비활성화된 사용자가 있는 경우
				String list = "";

				for (OptionRecord item : result.notices) {
					if (!SpanColorizer.isNullOrEmptyString(list)) {
						list += ", ";
					}

					// Unlike status 3, each entry here has three parts: code, label and value.
					list += LocaleTextFormatter.formatThreeParts(item.code, item.label, item.value);
				}

				MessageDialog dialog = new MessageDialog(fragment.getMainActivity(), fragment.getString(R.string.error_inactivatedUser_title), fragment.getString(R.string.error_inactivatedUser_message) + "\n\n" + list);
				dialog.show();

			} else {
				// Any status other than 1, 3 or 6 shows the server's message in a long error
				// toast.
				AlertToast.showErrorLong(fragment.getMainActivity(), result.message);
			}

		} catch (Exception e) {
			// An exception, such as one from a null notices list, is only logged, and no dialog
			// appears.
			e.printStackTrace();

		} finally {
			// This sits in finally, so loading is hidden after success, after an error status and
			// after an exception.
			fragment.getMainActivity().hideLoading();
		}
	}

	@Override
	public void onFailure() {
		fragment.getMainActivity().hideLoading();
	}
}
