package app.core;

import java.util.ArrayList;

// 하나의 장소에 대한 정보를 나타낼 때 사용합니다.
public class PlaceInfo2 extends BaseResponse {

	/**
	 * Strings start empty rather than null. Type, radius, count and sort order start at -1,
	 * coordinates at 0, and users as an empty list.
	 */
	public String placeName = "";		// 장소명
	public int placeType = -1;			// 장소유형
	public String placeCode = "";
	public String placeAddress = "";	// 장소주소
	public int radius = -1;				// 장소범위
	public int maxCount = -1;			// 장소인원
	public String placePhone = "";		// 장소전화
	public String placeMemo = "";		// 장소메모
	public double latitude = 0;			// 위도
	public double longitude = 0;		// 경도
	public int status4 = 0;
	public String startTime = "";
	public String endTime = "";
	public int sortOrder = -1;
	public String imageUrl = "";
	
	// 사용자 목록
	public ArrayList<MemberEntry> users = new ArrayList<MemberEntry>();

}
