/*
 * Reply with a member list, a count, a first-created string and two integer fields, all empty or
 * zero initially.
 */
package app.core;

import java.util.ArrayList;

public class MemberListResponse extends BaseResponse {
    public int count = 0;
    public String firstCreatedAt = "";
    public int isAttendance = 0;
    public int isMain = 0;

    public ArrayList<MemberEntry> members = new ArrayList<MemberEntry>();
}
