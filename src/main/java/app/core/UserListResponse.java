package app.core;

import java.util.ArrayList;

/**
 * The members who can be mentioned.
 */
public class UserListResponse extends BaseResponse {
    public ArrayList<NoticeMember> members = new ArrayList<NoticeMember>();
}
