/*
 * Reply pairing an integer count, starting at 0, with an empty PlaceRecord list.
 */
package app.core;

import java.util.ArrayList;

public class CountListResponse extends BaseResponse {
    public int count = 0;
    public ArrayList<PlaceRecord> entries = new ArrayList<PlaceRecord>();
}
