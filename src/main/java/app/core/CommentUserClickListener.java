/*
 * Carries one comment and its adapter, so the comment row's face image passes that comment's
 * userId to the adapter's activity when clicked.
 */
package app.core;

import android.view.View;

/**
 * Opens the commenter's home through showMemberProfile.
 */
class CommentUserClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;
	private final Comment comment;

	CommentUserClickListener(HomeMainAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showMemberProfile(comment.userId);
	}

}
