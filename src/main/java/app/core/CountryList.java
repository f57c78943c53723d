/*
 * Builds the country list from the bundled asset country/CountryCode.json, turning each object's
 * enName, krName, code and flag fields into one LocalizedPair.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryList
{

    private final String enNameKey = "enName";
    private final String krNameKey = "krName";
    private final String codeKey = "code";
    private final String flagKey = "flag";

    public ArrayList<LocalizedPair> countries = new ArrayList<LocalizedPair>();

    public CountryList(Context context)
    {
        // Any read or parse error, including a missing key in one object, stops loading silently
        // and keeps the entries added before it.
        try
        {
            JSONArray json = new JSONArray(AssetUtils.readAssetText(context, "country/CountryCode.json"));
            AppLog.e("", "json.length():" + json.length());
            for (int i = 0; i < json.length(); i++)
            {
                JSONObject jsonX = json.getJSONObject(i);

                countries.add(new LocalizedPair(jsonX.getString(enNameKey),
                    jsonX.getString(krNameKey),
                    jsonX.getString(codeKey),
                    jsonX.getString(flagKey)));
            }
        }
        catch (Exception ex)
        {
        }
    }

    public static String flagUrl(String flag)
    {
        return "assets://" + "country/flag/" + flag;
    }
}
