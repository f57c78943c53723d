/*
 * Contract for turning one SessionRecord into a JSONObject.
 */
package app.core;

import org.json.JSONObject;

public interface JsonSerializer {
	JSONObject toJson(SessionRecord sessionRecord);
}
