/*
 * Cancel-button handler for the comment delete confirmation; its click does nothing and never
 * reaches the delete listener.
 */
package app.core;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {

    final NoticeCommentDeleteClickListener parent;

    DeleteCancelClickListener(NoticeCommentDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        // nothing to do.
    }
}
