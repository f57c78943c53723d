/*
 * Response with place name, code and address strings plus a MembersInfo list, all starting empty.
 */
package app.core;

import java.util.ArrayList;

public class PlaceSummary extends BaseResponse {

	public String placeName = "";
	public String placeCode = "";
	public String placeAddress = "";

	public ArrayList<MembersInfo> places = new ArrayList<MembersInfo>();

}
