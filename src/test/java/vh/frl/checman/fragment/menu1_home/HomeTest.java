package vh.frl.checman.fragment.menu1_home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

/**
 * The home tab as the app opens it after login, with the device's location and the server's
 * places set up first.
 */
public abstract class HomeTest extends AppTest {

    protected static ActivityController<ActivityMain> openHome() throws Exception {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        waitFor(() -> FragmentMypage.getInstance() != null && FragmentMypage.getInstance().getMainActivity() == main.get()
                && FragmentMypage.getInstance().getAdapter() != null);
        return main;
    }

    // An ImageButtonIconText2 takes clicks on its inner click box.
    protected static void click(View button) {
        button.findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
    }

    // The texts of a view that is not on screen (a list row made for the test), one a line.
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    protected static void placeDevice(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    // A workplace of the manager's company; returns its idx.
    protected static int workplace(String token, String title, double latitude, double longitude) throws Exception {
        post("settings/addLocation", "accessToken", token, "title", title, "address", title + " street", "latitude",
                String.valueOf(latitude), "longitude", String.valueOf(longitude));
        JSONArray places = post("settings/getLocations", "accessToken", token).getJSONArray("locations");
        return places.getJSONObject(places.length() - 1).getInt("idx");
    }

    protected static JSONObject attendState(String token) throws Exception {
        return post("home/currentAttendState", "accessToken", token);
    }
}
