package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * Any map tap opens EditLocationDialog. Its listener clears the detected place, the circle and the
 * markers, then puts the submit button into reset-location mode.
 */
public class WorkingPlaceMapClickListener implements GoogleMap.OnMapClickListener {
    final ActivitySetting_WorkingPlace_Detail activity;

    public WorkingPlaceMapClickListener(ActivitySetting_WorkingPlace_Detail settingActivity){
        this.activity = settingActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        EditLocationDialog dialog = new EditLocationDialog(activity);
        dialog.setListener(
                () -> {
                    activity.memberPlaceDetector.resetBundle();
                    activity.memberPlaceDetector.setFetchState(FetchItem.STATE_INITIAL);
                    activity.presentCircle(null);

                    // Each marker is removed from the map before the list is cleared. Otherwise it
                    // would stay drawn with no reference left to remove it.
                    for (int i = 0; i < activity.markers.size(); i++) activity.markers.get(i).remove();
                    activity.markers.clear();

                    activity.memberPlaceDetector.setEditMode(false);
                    activity.btn_submit.setText(activity.getString(R.string.btn_reset_location));
                    activity.submitType = activity.SUBMIT_TYPE_EDIT_LOC;
                });
        dialog.show();
    }
}
