package app.core;

import android.content.Context;

import org.json.JSONObject;

import vh.frl.checman.R;

/**
	 * Class for parsing response to BaseResponse, 
	 * error messages by setting status codes.
*/
public class SimpleResultParser {
	public static BaseResponse parseBase(Context ctx, JSONObject json) {
		BaseResponse res = new BaseResponse();

		try {
			res.status = JsonUtils.getIntSafe(json, "success");
			res.message = JsonUtils.getStringSafe(json, "message");
			AppLog.e("", "json.toString():" + json.toString());
			// Any status other than 1 has its server message replaced by the ErrorMessages text
			// for that status.
			if (res.status != 1) {
				res.message = ErrorMessages.getErrorMessage(ctx, res.status, res.message);
			}
		} catch (Exception ex) {
			// If parsing fails, the generic unexpected-error text replaces the message.
			res.message = ctx.getString(R.string.error_unexpected);
			ex.printStackTrace();
		}

		return res;
	}
	
	public static BaseResponse parseBaseOrEmpty(Context ctx, JSONObject json) {
		BaseResponse result = new BaseResponse();
		
		try { 
			// If parseBase throws, the empty BaseResponse made above is returned instead.
			result = parseBase(ctx, json);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
}
