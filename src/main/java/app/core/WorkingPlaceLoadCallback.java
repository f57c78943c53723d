/*
 * Handles the working-place list response. On status 1 it appends every location, then every
 * check-in, to the fragment's sites list, marking the first of each group selected and tagging
 * locations with type 1 and mode 1 and check-ins with type 2 and mode 0. It then builds a
 * WorkingPlaceAdapter3 over that same list and attaches it, along with the fragment's item click
 * listener, to the list view. Other statuses show the server message, and every path hides the
 * loading indicator.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_WorkingPlace;

// 載入工作地點
public class WorkingPlaceLoadCallback implements ResultCallback<LocationListResponse> {

    final FragmentSetting_WorkingPlace menu6_setting2;

    public WorkingPlaceLoadCallback(FragmentSetting_WorkingPlace f) {
        menu6_setting2 = f;
    }

    @Override
    public void onSuccess(LocationListResponse result) {
        try {
            if (result.status == 1) {
                // 顯示於表格中
                for (int n = 0; n < result.locations.size(); n++) {
                    ShiftRecord location = new ShiftRecord();
                    location = result.locations.get(n);
                    // Selection restarts for each group: with two locations and three check-ins
                    // the list gains five entries, and only entries 0 and 2 of those five are
                    // selected.
                    if (n == 0) {
                        location.selected = true;
                    } else {
                        location.selected = false;
                    }
                    location.type = 1;
                    location.mode = 1;
                    // Entries are added to the existing list without clearing it, and the objects
                    // from the response are changed in place.
                    FragmentSetting_WorkingPlace.getSites(menu6_setting2).add(location);
                }
                for (int n = 0; n < result.checkIns.size(); n++) {
                    ShiftRecord location = new ShiftRecord();
                    location = result.checkIns.get(n);
                    if (n == 0) {
                        location.selected = true;
                    } else {
                        location.selected = false;
                    }
                    location.type = 2;
                    location.mode = 0;
                    FragmentSetting_WorkingPlace.getSites(menu6_setting2).add(location);
                }
                FragmentSetting_WorkingPlace.setSiteAdapter(
                    menu6_setting2,
                    new WorkingPlaceAdapter3(
                        FragmentSetting_WorkingPlace.getMainActivity(menu6_setting2),
                        FragmentSetting_WorkingPlace.getSites(menu6_setting2)
                    )
                );
                FragmentSetting_WorkingPlace.getSiteList(menu6_setting2).setAdapter(FragmentSetting_WorkingPlace.getSiteAdapter(menu6_setting2));
                FragmentSetting_WorkingPlace.getSiteList(menu6_setting2).setOnItemClickListener(FragmentSetting_WorkingPlace.getItemClickListener(menu6_setting2));
            } else {
                AlertToast.showErrorLong(
                    FragmentSetting_WorkingPlace.getMainActivity(menu6_setting2),
                    result.message
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            FragmentSetting_WorkingPlace.getMainActivity(menu6_setting2).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        FragmentSetting_WorkingPlace.getMainActivity(menu6_setting2).hideLoading();
    }

}
