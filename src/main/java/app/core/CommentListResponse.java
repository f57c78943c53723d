package app.core;

import java.util.ArrayList;

/**
 * A page of comments and the total count.
 */
public class CommentListResponse extends BaseResponse {
    public int count;
    public ArrayList<Comment> comments = new ArrayList<Comment>();
}
