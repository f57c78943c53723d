/*
 * Fetches data for one year, or for one month of that year, by sending the device's UTC offset and
 * the date fields with requestWithToken to the ranks URL. CalendarHandler turns the reply into a
 * PlaceDetailLists.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public class CalendarApi {
    Context context;

    public CalendarApi(Context ctx) { this.context = ctx; }

    public void loadCalendar(boolean isCalendar, int year, int month, final ResultCallback<PlaceDetailLists> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        params.put("year", String.valueOf(year));
        // A month of 0 or below leaves the month key out, so only timeZone and year are sent.
        if (month > 0) {
            params.put("month", String.valueOf(month));
        }
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getRanksUrl(), params, new CalendarHandler(this, cb, isCalendar));
    }
}
