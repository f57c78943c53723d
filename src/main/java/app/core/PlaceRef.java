/*
 * Response identifying a place by id and name, with type and flag defaulting to -1.
 */
package app.core;

public class PlaceRef extends BaseResponse {

	public String placeId = "";

	// 장소명
	public String placeName = "";

	public int type = -1;

	public int flag = -1;

}
