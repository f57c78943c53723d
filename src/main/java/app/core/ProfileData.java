/*
 * Response pairing a MarginRecord profile, null by default, with an empty DetailedRecord list.
 */
package app.core;

import java.util.ArrayList;

public class ProfileData extends BaseResponse {
	
	public MarginRecord profile;

	public ArrayList<DetailedRecord> records = new ArrayList<DetailedRecord>();

}
