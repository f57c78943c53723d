/*
 * Delete-button handler for a comment row: it opens a confirmation dialog with cancel and delete
 * buttons. It passes itself to both button handlers and the row position to the confirm handler.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

/**
 * Request delete.
 */
class NoticeCommentDeleteClickListener implements View.OnClickListener {

    /**
     * Exposed so the dialog button handlers can reach the adapter's listener.
     */
    final NoticeCommentAdapter adapter;
    private final int position;

    NoticeCommentDeleteClickListener(NoticeCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(adapter.activity, adapter.activity.getString(R.string.want_to_delete));
        dialog.setCancelButton(adapter.activity.getString(R.string.button_cancel), new DeleteCancelClickListener(this));
        dialog.setConfirmButton(adapter.activity.getString(R.string.button_delete), new DeleteConfirmClickListener(this, position));
        dialog.show();
    }
}
