/*
 * Callback for loading notice categories. The progress dialog is dismissed first on every outcome.
 * On status 1 the entries are sorted, stored on the activity and shown through a new
 * CategoryAdapter.
 */
package app.core;

import java.util.Collections;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;

/**
 * Lists the loaded notice categories, sorted by the picker's comparator.
 */
public class CategoriesResponseListener implements ResultCallback<EntryList> {
    final ActivityNoticeCategoryPicker activity;

    public CategoriesResponseListener(ActivityNoticeCategoryPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntryList result) {
        activity.progressDialog2.dismiss();
        if (result.status != 1) {
            // A status other than 1 shows a message built from the status and the server text, and
            // leaves the list unchanged.
            AlertToast.showErrorLong(activity, ErrorMessages.getErrorMessage(activity, result.status, result.message));
            return;
        }
        // The sort works in place, so the list stored below and the list the adapter shows are in
        // the same order.
        Collections.sort(result.entries, activity.categoryComparator);
        ActivityNoticeCategoryPicker.setCategories(activity, result.entries);
        // With depth 1, CategoryAdapter never appends the sub-category arrow, which it adds only
        // at depth 0.
        ActivityNoticeCategoryPicker.setCategoryAdapter(activity, new CategoryAdapter(activity, result.entries, 1));
        ActivityNoticeCategoryPicker.getCategoryListView(activity).setAdapter(ActivityNoticeCategoryPicker.getCategoryAdapter(activity));
    }

    @Override
    public void onFailure() {
        activity.progressDialog2.dismiss();
    }
}
