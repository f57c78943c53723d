/*
 * Treats null, an empty string, or any casing of "null" as empty.
 */
package app.core;

public class StringChecks {

	private static int limit = 1000;
	
	public static boolean isNullOrEmpty(String s) {
	    if (s == null || s.length() <= 0 || "null".equals(s.toLowerCase())) {
	        return true;
	    }
	
	    return false;
	}
	
}
