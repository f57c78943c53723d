package app.core;

public class StringMatchUtils {
	/**
	 * True when the query occurs anywhere in the text. Callers upper-case both first.
	 */
	public static boolean matches(String text, String query) {
		return text != null && text.contains(query);
	}
}
