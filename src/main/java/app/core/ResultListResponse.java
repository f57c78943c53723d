/*
 * Reply holding RecordGroup results in a list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public class ResultListResponse extends BaseResponse {
    public ArrayList<RecordGroup> results = new ArrayList<RecordGroup>();
}
