package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * 로그인 콜백
 * 
 */
public class GroupLoginCallback implements ResultCallback<PlaceDetailData> {

	/**
	 * Fragment whose host activity receives every UI update made by this callback.
	 */
	final FragmentGetMyGroup fragment;

	// constructor
	public GroupLoginCallback(FragmentGetMyGroup frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(PlaceDetailData result) {
		try {
			// Status 1 is success. Statuses 3 and 6 list the members in notices in a dialog. Any
			// other status shows the server message.
			if (result.status == 1) {
				// 성공시
				AlertToast.showOk(FragmentGetMyGroup.getActivity(fragment), fragment.getString(R.string.login_success_message));

				// This is set before saving, so the stored summary records whether the application
				// was ready at login.
				result.summary.clickable = CMApplication.getInstance().isReady();

				UserSession.save(FragmentGetMyGroup.getActivity(fragment), result.summary);

				// Tabs are selected in order, 0 through 5, before the profile fetch and the
				// reloads below.
				FragmentGetMyGroup.getActivity(fragment).selectTab(0);
				FragmentGetMyGroup.getActivity(fragment).selectTab(1);
				FragmentGetMyGroup.getActivity(fragment).selectTab(2);
				FragmentGetMyGroup.getActivity(fragment).selectTab(3);
				FragmentGetMyGroup.getActivity(fragment).selectTab(4);
				FragmentGetMyGroup.getActivity(fragment).selectTab(5);

				// The result of this profile fetch is discarded by SilentLoginCallback.
				CMApplication.getInstance().fetchProfile(true, new SilentLoginCallback(GroupLoginCallback.this));

				FragmentGetMyGroup.getActivity(fragment).reloadGroups();
				FragmentGetMyGroup.getActivity(fragment).refreshHeader();
				CMApplication.getInstance().registerGcm(FragmentGetMyGroup.getActivity(fragment));
				CMApplication.getInstance().loadEmoticons();
				CMApplication.getInstance().loadItems();
				FragmentGetMyGroup.getActivity(fragment).setupTabs();
				FragmentGetMyGroup.getActivity(fragment).bindViews();
				FragmentGetMyGroup.getActivity(fragment).reloadList();
				FragmentGetMyGroup.getActivity(fragment).showContent();

			} else if (result.status == 3) {
				// The comma goes in only once list is non-empty, so there is no leading separator.
				// An empty notices list leaves only the blank lines after the message.
				String list = "";

				for (MemberInfo item : result.notices) {
					if (!SpanColorizer.isNullOrEmptyString(list)) {
						list += ", ";
					}

					list += String.format(fragment.getString(R.string.firstName_lastName), item.code, item.label);
				}

				MessageDialog dialog = new MessageDialog(FragmentGetMyGroup.getActivity(fragment), fragment.getString(R.string.title_loginError_yet), fragment.getString(R.string.message_loginError_yet) + "\n\n" + list);
				dialog.show();

			} else if (result.status == 6) {
				// 비활성화된 사용자가 있는 경우
				String list = "";

				for (MemberInfo item : result.notices) {
					if (!SpanColorizer.isNullOrEmptyString(list)) {
						list += ", ";
					}

					list += LocaleTextFormatter.formatThreeParts(item.code, item.label, item.value);
				}

				MessageDialog dialog = new MessageDialog(FragmentGetMyGroup.getActivity(fragment), fragment.getString(R.string.error_inactivatedUser_title), fragment.getString(R.string.error_inactivatedUser_message) + "\n\n" + list);
				dialog.show();

			} else {
				AlertToast.showErrorLong(FragmentGetMyGroup.getActivity(fragment), result.message);
			}

		} catch (Exception e) {
			// Any exception is only logged, including a null notices list in the loop. The finally
			// block still runs.
			e.printStackTrace();

		} finally {
			// This runs on every path, so the progress indicator is always hidden. onFinish hides
			// it as well.
			FragmentGetMyGroup.getActivity(fragment).hideProgress();
		}
	}

	@Override
	public void onFailure() {
		FragmentGetMyGroup.getActivity(fragment).hideProgress();
	}
}
