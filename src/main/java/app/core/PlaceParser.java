/*
 * Turns a URL-encoded JSON string into a ShiftRecord: locationIdx becomes code, category1Idx and
 * category2Idx become startHour and endHour, and title, address and coordinates go into a new
 * GeoPoint.
 */
package app.core;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PlaceParser
{
    public static ShiftRecord parsePlace(String baseurl)
    {
        ShiftRecord item = new ShiftRecord();
        try
        {
            item.extra = new GeoPoint();

            String url = URLDecoder.decode(baseurl);
            JSONObject json = new JSONObject(url);
            item.code = json.getInt("locationIdx");
            item.startHour = json.getInt("category1Idx");
            item.endHour = json.getInt("category2Idx");
            item.extra.title = json.getString("title");
            item.extra.address = json.getString("address");
            item.extra.longitude = json.getDouble("longitude");
            item.extra.latitude = json.getDouble("latitude");
        }
        catch (Exception e)
        {
            // Errors are printed, not thrown, so the caller always gets a record, which may be
            // only partly filled and keep field defaults.
            e.printStackTrace();
        }
        return item;
    }
}
