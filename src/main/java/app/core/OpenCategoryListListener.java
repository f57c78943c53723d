/*
 * Opens ActivityCategoryList from the workplace detail activity this listener holds when its view
 * is clicked. The result comes back to that activity's onActivityResult with request code 1212,
 * which it must check for.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class OpenCategoryListListener implements View.OnClickListener {
    final ActivitySetting_WorkingPlace_Detail activity;

    public OpenCategoryListListener(ActivitySetting_WorkingPlace_Detail act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, ActivityCategoryList.class);
        activity.startActivityForResult(intent, 1212);
    }
}
