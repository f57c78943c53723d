/*
 * Handles the reply to a company-list request made by FragmentGetMyGroup. Status 1 stores the
 * returned items on the fragment, shows their count in the info text and binds a new
 * GroupListAdapter to the fragment's list. Any other status shows the server message as a long
 * error toast.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

public class CompanyListCallback implements ResultCallback<ItemListResponse> {
	final FragmentGetMyGroup fragment;

	public CompanyListCallback(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ItemListResponse response) {
		try {
			if (response.status == 1) {
				fragment.setGroups(response.items);
				// If the stored list is null, the info text and the list adapter are left as they
				// were.
				if (fragment.getGroups() != null) {
					fragment.getInfoText().setText(String.format(fragment.getString(R.string.company_list_i_am_involved)
							, fragment.getGroups().size()));

					fragment.setAdapter(new GroupListAdapter(fragment.getMainActivity()
							, fragment.getGroups(), false));
					fragment.getListView().setAdapter(fragment.getAdapter());
				}
			} else {
				AlertToast.showErrorLong(fragment.getMainActivity(), response.message);
			}
		} catch (Exception e) {
			// An exception here is printed and swallowed, so the screen keeps whatever it showed
			// before.
			e.printStackTrace();
		} finally {
			// Runs on every path through onSuccess, so the loading indicator is hidden even after
			// an error status or a caught exception.
			fragment.getMainActivity().hideLoading();
		}
	}

	@Override
	public void onFailure() {
		fragment.getMainActivity().hideLoading();
	}

}
