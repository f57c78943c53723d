/*
 * Reply with two ShiftRecord lists, one for locations and one for check-ins, both starting empty.
 */
package app.core;

import java.util.ArrayList;

public class LocationListResponse extends BaseResponse {
    public ArrayList<ShiftRecord> locations = new ArrayList<ShiftRecord>();
    public ArrayList<ShiftRecord> checkIns = new ArrayList<ShiftRecord>();
}
