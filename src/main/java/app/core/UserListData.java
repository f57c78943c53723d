/*
 * Paged user-list response: users and names start as empty lists, total and page start at 0, and
 * place and setting stay null until assigned.
 */
package app.core;

import java.util.ArrayList;

public class UserListData extends BaseResponse {
	
	// 사용자 목록
	public ArrayList<MemberEntry> users = new ArrayList<MemberEntry>();

	public ArrayList<String> names = new ArrayList<String>();

	// 전체 사용자수
	public int total = 0;
	
	// 조회된 페이지
	public int page = 0;

	public String message2 = "";
	
	public PlaceDetail place = null;

	public ShiftRecord setting = null;

}
