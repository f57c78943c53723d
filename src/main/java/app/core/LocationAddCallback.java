/*
 * Finishes the add screen after a new location is saved. It shows a success toast, builds a
 * ShiftRecord from the returned index, the held address, and the screen's title and category, then
 * returns it with RESULT_OK. The progress dialog is dismissed on both success and failure.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class LocationAddCallback implements ResultCallback<LocationIdxResponse> {
    final ActivityLocation_2_add activity;
    private final GeoPoint address;

    public LocationAddCallback(ActivityLocation_2_add activity, GeoPoint address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onSuccess(LocationIdxResponse result) {
        try {
            AlertToast.showOk(activity, activity.getString(R.string.Successfully_added));

            Intent retIntent = new Intent();

            ShiftRecord result2 = new ShiftRecord();
            // code carries the new location's index from the response.
            result2.code = result.locationIdx;
            // The same GeoPoint object is assigned, so the title set below also changes the
            // address this callback holds.
            result2.extra = address;
            result2.extra.title = ActivityLocation_2_add.getTitleEditGroup(activity).editText.getText().toString();

            // Category level 1 sets startHour, level 2 sets endHour; any other level leaves both
            // unset.
            if (ActivityLocation_2_add.getCategory(activity).level == 1) {
                result2.startHour = ActivityLocation_2_add.getCategory(activity).id;
            } else if (ActivityLocation_2_add.getCategory(activity).level == 2) {
                result2.endHour = ActivityLocation_2_add.getCategory(activity).id;
            }

            // The calling screen reads the record from the result intent under the key
            // DATA_CMLOCATION.
            retIntent.putExtra("DATA_CMLOCATION", result2);

            activity.setResult(Activity.RESULT_OK, retIntent);
            activity.finish();
        } catch (Exception e) {
            // If anything above throws, for example when no category is set, setResult and finish
            // are skipped and the screen stays open, though the dialog is still dismissed.
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();
    }
}
