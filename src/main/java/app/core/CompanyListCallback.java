package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

/**
 * Puts the companies the user belongs to into the fragment's list, with their count and a new
 * GroupListAdapter.
 */
public class CompanyListCallback implements ResultCallback<ItemListResponse> {
	final FragmentGetMyGroup fragment;

	public CompanyListCallback(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ItemListResponse response) {
		try {
			if (response.status == 1) {
				FragmentGetMyGroup.setCompanies(fragment, response.items);
				// A successful response with null items leaves the count and list as they were.
				if (FragmentGetMyGroup.getCompanies(fragment) != null) {
					FragmentGetMyGroup.getCountText(fragment).setText(String.format(fragment.getString(R.string.company_list_i_am_involved)
							, FragmentGetMyGroup.getCompanies(fragment).size()));

					FragmentGetMyGroup.setListAdapter(fragment, new GroupListAdapter(FragmentGetMyGroup.getActivity(fragment)
							, FragmentGetMyGroup.getCompanies(fragment), false));
					FragmentGetMyGroup.getListView(fragment).setAdapter(FragmentGetMyGroup.getListAdapter(fragment));
				}
			} else {
				AlertToast.showErrorLong(FragmentGetMyGroup.getActivity(fragment), response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success, error status or an exception alike.
			FragmentGetMyGroup.getActivity(fragment).hideProgress();
		}
	}

	@Override
	public void onFailure() {
		FragmentGetMyGroup.getActivity(fragment).hideProgress();
	}

}
