/*
 * Reply holding check-in ShiftRecord entries in a list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public class CheckInListResponse extends BaseResponse {
    public ArrayList<ShiftRecord> checkIns = new ArrayList<ShiftRecord>();
}
