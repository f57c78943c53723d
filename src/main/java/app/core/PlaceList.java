/*
 * Response holding TimeRecord items in a list that starts empty, not null.
 */
package app.core;

import java.util.ArrayList;

public class PlaceList extends BaseResponse {

	public ArrayList<TimeRecord> items = new ArrayList<TimeRecord>();

}
