/*
 * Click handler that goes back from the working-place fragment by calling onBackPressed on its
 * main activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_WorkingPlace;

public class WorkingPlaceBackClick implements View.OnClickListener {

    final FragmentSetting_WorkingPlace view;

    public WorkingPlaceBackClick(FragmentSetting_WorkingPlace top) {
        view = top;
    }

    @Override
    public void onClick(View v) {
        FragmentSetting_WorkingPlace.getMainActivity(view).onBackPressed();
    }

}
