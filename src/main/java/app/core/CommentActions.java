package app.core;

/**
 * Handed to NoticeCommentAdapter by the screen that shows the comments.
 */
public interface CommentActions {
}
