/*
 * Click handler that opens the map activity to add a working place, passing the fragment's current
 * sites along, with the result returning to the fragment under request code 8272.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_WorkingPlace;

// 新增打卡點
public class WorkingPlaceAddClick implements View.OnClickListener {

    final FragmentSetting_WorkingPlace fragment;

    public WorkingPlaceAddClick(FragmentSetting_WorkingPlace f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        addWorkingPlace();
    }

    // 新增打卡點
    void addWorkingPlace() {
        Intent intMap = new Intent(FragmentSetting_WorkingPlace.getMainActivity(fragment), ActivityJoin_05_Map.class);
        intMap.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The map screen receives the add flag and the sites list under fixed string keys, which
        // it must read with the same names.
        intMap.putExtra("ADD_WORKING_PLACE", true);
        intMap.putExtra("COMPANY_WORKING_PLACES", FragmentSetting_WorkingPlace.getSites(fragment));
        fragment.startActivityForResult(intMap, 8272);
    }

}
