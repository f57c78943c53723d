/*
 * Cancel action for the group info change confirmation; its click handler is empty, so nothing is
 * saved.
 */
package app.core;

import android.view.View;

class ProjectInfoCancelListener implements View.OnClickListener {
    /**
     * Kept, but onClick never reads it.
     */
    final ProjectInfoClickListener clickListener;

    ProjectInfoCancelListener(ProjectInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
    }
}
