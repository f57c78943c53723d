/*
 * Wraps a pull-to-refresh view's layout request in a Runnable so it can be posted and run later.
 */
package app.core;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LayoutRequestRunnable implements Runnable {
    final PullToRefreshBase<?> view;

    LayoutRequestRunnable(PullToRefreshBase<?> view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
