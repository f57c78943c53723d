/*
 * Reply with a group name and its ScheduleRecord entries, both starting empty.
 */
package app.core;

import java.util.ArrayList;

public class HolidayGroupResponse extends BaseResponse {
    public String groupName = "";
    public ArrayList<ScheduleRecord> entries = new ArrayList<ScheduleRecord>();
}
