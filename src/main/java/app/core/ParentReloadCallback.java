/*
 * Turns the refresh listener's completion notice into a reload call on the CheckinView it was
 * built with.
 */
package app.core;

class ParentReloadCallback implements CheckinView.RefreshListener {
    final CheckinView onComplete;

    ParentReloadCallback(CheckinView onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete() {
        onComplete.reload();
    }
}
