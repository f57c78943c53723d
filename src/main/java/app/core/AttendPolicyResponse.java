/*
 * Holds an attendance policy reply: the go-day schedule list, go and leave times and radii,
 * timestamps and integer availability settings. The hour and minute fields start at -1 and the
 * other integers at 0 until filled.
 */
package app.core;

import java.util.ArrayList;

public class AttendPolicyResponse extends BaseResponse {
    public ArrayList<ScheduleEntry> goDays = new ArrayList<ScheduleEntry>();

    public String updatedAt = "";
    public String createdAt = "";
    public int activeGoDays = 0;
    public int goHour = -1;
    public int goMinute = -1;
    public int leaveHour = -1;
    public int leaveMinute = -1;
    public int goRadius = 0;
    public int leaveRadius = 0;
    public int anywhere = 0;
    public int editRequestAvailable = 0;
    public int locationRequestAvailable = 0;
    public int shareAvailable = 0;
    public int rankingAvailable = 0;
    public int checkInDistance = 0;
}
