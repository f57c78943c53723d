package app.core;

import java.util.ArrayList;

/**
 * Detail of one request (request/getRequestDetail): the requester's contact for a join request,
 * the place for a workplace request.
 */
public class AttendanceResponse extends BaseResponse {
    // e-mail, phone number and team of the requester
    public String placeName = "";
    public String placeCode = "";
    public String placeAddress = "";
    // category indexes, title and address of the place
    public int radius = 0;
    public int maxCount = 0;
    public String placePhone = "";
    public String placeMemo = "";
    public double latitude = 0;
    public double longitude = 0;
    // check-in count and first check-in time at the place
    public int status4 = 0;
    public String startTime = "";
    public ArrayList<MemberEntry> users = new ArrayList<MemberEntry>();
}
