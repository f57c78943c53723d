package app.core;

/**
 * Wraps requestLayout in a Runnable so the call can be queued.
 */
class LayoutRequestRunnable implements Runnable {
    final CheckinView view;

    LayoutRequestRunnable(CheckinView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
