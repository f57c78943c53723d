/*
 * Closes the category picker when its back control is tapped; this listener sets no result before
 * finishing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;

public class CategoryBackClickListener implements View.OnClickListener {
    final ActivityNoticeCategoryPicker activity;

    public CategoryBackClickListener(ActivityNoticeCategoryPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
