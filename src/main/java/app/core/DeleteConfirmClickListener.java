/*
 * Confirm-button handler for the comment delete dialog; it forwards the row position captured when
 * the dialog was built to the adapter's delete listener.
 */
package app.core;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

    final NoticeCommentDeleteClickListener parent;
    private final int position;

    DeleteConfirmClickListener(NoticeCommentDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // With no listener set, confirming does nothing.
        if (parent.adapter.listener != null) {
            // Request delete for current position.
            parent.adapter.listener.onItemDelete(position);
        }
    }
}
