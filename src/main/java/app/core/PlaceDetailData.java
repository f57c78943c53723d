/*
 * Response combining a CurrentUser summary with schedule and notice lists, all created at
 * construction so none of them starts null.
 */
package app.core;

import java.util.ArrayList;

public class PlaceDetailData extends BaseResponse {
	
	public CurrentUser summary = new CurrentUser();
	
	public ArrayList<CodeInfo> schedules = new ArrayList<CodeInfo>();
	
	public ArrayList<OptionRecord> notices = new ArrayList<OptionRecord>();

}
