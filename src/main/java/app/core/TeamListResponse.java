/*
 * Reply with team RecordList entries and registering-member KeyValue pairs, both starting empty.
 */
package app.core;

import java.util.ArrayList;

public class TeamListResponse extends BaseResponse {
    public ArrayList<RecordList> teams = new ArrayList<RecordList>();
    public ArrayList<KeyValue> registeringMembers = new ArrayList<KeyValue>();
}
