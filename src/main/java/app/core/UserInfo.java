package app.core;

/**
 * Every string field defaults to an empty string, and level defaults to -1, until assigned.
 */
public class UserInfo extends BaseResponse {

	public String userIdx = "";
	
	public String userName = "";
	
	// 전화번호
	public String phone = "";
	
	// 이메일
	public String email = "";
	
	// 생년월일
	public String birthDate = "";
	
	// 성별
	public String gender = "";
	
	// 프로필 사진
	public String photoUrl = "";

	// 부서
	public String department = "";

	// 레벨
	public int level = -1;

}
