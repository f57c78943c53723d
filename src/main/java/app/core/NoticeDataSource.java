package app.core;

/**
 * Handed to NoticeCommentAdapter by the screen that holds the notice.
 */
public interface NoticeDataSource {
}
