package app.core;

import java.util.ArrayList;

/**
 * HolidayRecord entries filled by getHolidays, kept in the order the server sent them.
 */
public class HolidayListResponse extends BaseResponse {
    public ArrayList<HolidayRecord> holidays = new ArrayList<HolidayRecord>();
}
