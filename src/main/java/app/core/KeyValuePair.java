package app.core;

// 키, 밸류(값) 데이터를 표현하는 클래스입니다.
public class KeyValuePair extends BaseResponse {
	/**
	 * Both parts default to empty strings rather than null.
	 */
	public String key = "";
	public String value = "";
}
