/*
 * Click handler for the working place detail screen that picks an action from the screen's
 * location mode. Mode 1 calls saveForm and any other mode calls submit; each action is a static
 * helper on the activity, called with the activity as its argument.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceClickListener implements View.OnClickListener {
    final ActivitySetting_WorkingPlace_Detail place;

    public WorkingPlaceClickListener(ActivitySetting_WorkingPlace_Detail place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        if (ActivitySetting_WorkingPlace_Detail.getLocationMode(place) == 1) {
            ActivitySetting_WorkingPlace_Detail.saveForm(place);
        } else {
            ActivitySetting_WorkingPlace_Detail.submit(place);
        }
    }
}
