/*
 * Static logging front end that writes under one fixed tag and prefixes each message with the
 * caller's tag, e.g. tag Net and msg hello become "<<Net> hello"; all output is dropped unless
 * debugEnabled is true.
 */
package app.core;

import android.util.Log;

import java.util.Map;

public class AppLog {
	public static String	logTag			= "[vh.frl.checman]";
	public static boolean	DEBUG			= false;
	/**
	 * Copied from DEBUG once at class load, so changing DEBUG afterwards does not turn logging on;
	 * set this field instead.
	 */
	public static boolean	debugEnabled	= DEBUG;

	public static void v(String tag, String msg) {
		if (debugEnabled) {
			Log.v(logTag, "<<" + tag + "> " + msg);
		}
	}

	public static void d(String tag, String msg) {
		if (debugEnabled) {
			Log.d(logTag, "<<" + tag + "> " + msg);
		}
	}

	public static void i(String tag, String msg) {
		if (debugEnabled) {
			Log.i(logTag, "<<" + tag + "> " + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (debugEnabled) {
			Log.e(logTag, "<<" + tag + "> " + msg);
		}
	}

	public static void debug(String format, Object... args) {
		d("", String.format(format, args));
	}

	public static void dumpMap(String tag, Map<String, String> map) {
		if (debugEnabled) {
			e("", " Type : " + map.getClass().getCanonicalName());

			for (Object key : map.keySet()) {
				e("", "        - " + key + " : " + map.get(key));
			}
		}
	}
}
