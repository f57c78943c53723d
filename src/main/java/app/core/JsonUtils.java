package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

// JSONObject 에 대한 많이 사용하는 함수를 모아둔 클래스입니다.
public class JsonUtils {

	// JSONObject 로부터 문자열 값을 가져옵니다.
	public static String getStringSafe(JSONObject rs, String key) {
		try {
			// A missing key throws and is caught, giving "". An empty value also gives "".
			// getString is called twice.
			return SpanColorizer.isNullOrEmptyString(rs.getString(key)) ? "" : rs.getString(key);
		}
		catch(Exception ex){
			return "";
		}
	}

	// 예외처리 기능이 있는, JSONObject의 정수 반환 함수입니다.
	public static int getIntSafe(JSONObject rs, String key) {
		try {
			// The value is read as text, so both 42 and "42" give 42. A missing key or a value
			// like 4.5 gives 0.
			return Integer.valueOf(rs.getString(key));
		}
		catch(Exception ex){
			return 0;
		}
	}

	// 예외처리 기능이 있는, JSONObject의 정수 반환 함수입니다.
	public static int getIntOrDefault(JSONObject rs, String key, int value) {

		try {
			// This behaves like getIntSafe, except that failure returns the caller's default
			// instead of 0.
			return Integer.valueOf(rs.getString(key));
		}
		catch(Exception ex){
			return value;
		}

	}

	// 예외처리 기능이 있는, 실수(소숫점) 반환함수입니다.
	public static double getDoubleSafe(JSONObject rs, String key) {

		try {
			return Double.valueOf(rs.getString(key));
		}
		catch(Exception ex){
			return 0;
		}

	}

	// 예외처리 기능이 있는, 실수(소숫점) 반환함수입니다.
	public static double getDoubleOrDefault(JSONObject rs, String key, int value) {

		try {
			// The int default is widened, so a default of 3 is returned as 3.0.
			return Double.valueOf(rs.getString(key));
		}
		catch(Exception ex){
			return value;
		}

	}

	// JSONObject 예외처리를 위한 함수입니다.
	public static JSONObject getObjectSafe(JSONObject rs, String key) {
		
		try {
			return rs.getJSONObject(key);
		}
		catch(Exception ex){
			// This returns null, not an empty object, when the key is missing or does not hold an
			// object.
			return null;
		}
		
	}
	
	// JSONObject 로부터 데이터 배열을 가져오는 함수입니다.
	public static JSONArray getArraySafe(JSONObject rs, String key) {
		
		try{
			
			return rs.getJSONArray(key);
			
		}catch(Exception ex){
		}
		
		// A missing or non-array key gives a new empty array, never null.
		return new JSONArray();
		
	}
	
}
