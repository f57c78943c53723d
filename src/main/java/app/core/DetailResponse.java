package app.core;

import java.util.ArrayList;

/**
 * A notice's detail: respects, its place, link, images and the members who respected it.
 */
public class DetailResponse extends BaseResponse {
    public int respectCount;
    public int respected;
    public ShiftRecord location;
    public PlaceDetail link;
    public ArrayList<String> images = new ArrayList<String>();
    public ArrayList<MemberEntry> members = new ArrayList<MemberEntry>();
}
