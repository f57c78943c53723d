/*
 * Turns a badge response into a ValueResponse: status and message come from parseBase, and the
 * badge count is read only when status is 1.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public class CategoryParser {
	/*
	 * get badge response parsing
	 */
	public static  ValueResponse parseBadge(Context ctx, JSONObject data) {
		 ValueResponse reg = new  ValueResponse();
		
		try {
			// message and status
			reg.copyFrom(SimpleResultParser.parseBase(ctx, data));
			if (reg.status == 1)
				reg.value = JsonUtils.getIntSafe(data, "badge");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return reg;
	}
	

	
}
