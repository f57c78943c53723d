/*
 * Opens the category list from the add screen when the bound view is clicked.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class CategoryOpenListener implements View.OnClickListener {
    final ActivityLocation_2_add activity;

    public CategoryOpenListener(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityCategoryList.class);
        // The reply arrives in the add activity's onActivityResult with request code 1212.
        activity.startActivityForResult(intent, 1212);
    }
}
