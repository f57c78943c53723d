/*
 * Face-image handler that opens the comment author's member profile through the adapter's
 * activity, using the Comment captured when the row was bound.
 */
package app.core;

import android.view.View;

/**
 * Go to profile
 */
class NoticeCommentProfileClickListener implements View.OnClickListener {

    final NoticeCommentAdapter adapter;
    private final Comment comment;

    NoticeCommentProfileClickListener(NoticeCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showMemberProfile(comment.userId);
    }
}
