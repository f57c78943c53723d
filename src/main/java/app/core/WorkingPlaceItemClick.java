/*
 * Opens the working-place detail activity for a tapped list item, expecting a result under request
 * code 1352.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_WorkingPlace;

// 列表選取打卡點
public class WorkingPlaceItemClick implements AdapterView.OnItemClickListener {

    final FragmentSetting_WorkingPlace fragment;

    public WorkingPlaceItemClick(FragmentSetting_WorkingPlace f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intPlace = new Intent(FragmentSetting_WorkingPlace.getMainActivity(fragment), ActivitySetting_WorkingPlace_Detail.class);
        intPlace.putExtra("DATA_POSITION", position);
        // position indexes the fragment's sites list directly, so the list order must match the
        // adapter's; the cast lets the entry go in as a Serializable extra.
        intPlace.putExtra("CM_LOCATION", (Serializable) FragmentSetting_WorkingPlace.getSites(fragment).get(position));
        intPlace.putExtra("LOCATION_MODE", 2);
        fragment.startActivityForResult(intPlace, 1352);
    }

}
