/*
 * Comparator that puts LocalizedNode lists in ascending id order. compare never reads the held
 * activity.
 */
package app.core;

import java.util.Comparator;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;

/**
 * Orders categories by id.
 */
public class NoticeCategoryComparator implements Comparator<LocalizedNode> {
    final ActivityNoticeEdit activity;

    public NoticeCategoryComparator(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public int compare(LocalizedNode a, LocalizedNode b) {
        // Integer.compare avoids the overflow a subtraction could hit, for example when a large
        // positive id is compared with a negative one.
        return Integer.compare(a.id, b.id);
    }
}
