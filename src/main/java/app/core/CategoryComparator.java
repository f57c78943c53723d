/*
 * Compares two category nodes by their id fields alone, so two nodes count as equal only when
 * their ids match.
 */
package app.core;

import java.util.Comparator;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;

/**
 * Orders categories by id.
 */
public class CategoryComparator implements Comparator<LocalizedNode> {
    final ActivityNoticeCategoryPicker activity;

    public CategoryComparator(ActivityNoticeCategoryPicker activity) {
        this.activity = activity;
    }

    @Override
    public int compare(LocalizedNode a, LocalizedNode b) {
        // Integer.compare avoids the overflow that subtracting could give, e.g. a.id =
        // Integer.MIN_VALUE and b.id = 1 would wrap to a positive difference.
        return Integer.compare(a.id, b.id);
    }
}
