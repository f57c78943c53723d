/*
 * Response holding a list of NamedCount entries, created empty rather than null.
 */
package app.core;

import java.util.ArrayList;

public class AttendanceList extends BaseResponse {

	public ArrayList<NamedCount> list = new ArrayList<NamedCount>();

}
