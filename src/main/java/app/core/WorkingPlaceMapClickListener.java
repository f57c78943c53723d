package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * Any map tap opens EditLocationDialog: edit the place info, or show the place in Google Maps.
 */
public class WorkingPlaceMapClickListener implements GoogleMap.OnMapClickListener {
    final ActivitySetting_WorkingPlace_Detail activity;

    public WorkingPlaceMapClickListener(ActivitySetting_WorkingPlace_Detail settingActivity){
        this.activity = settingActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        EditLocationDialog dialog = new EditLocationDialog(activity);
        dialog.setListener(new MapClickCallback(this));
        dialog.show();
    }
}
