/*
 * Exercises the location screens (the place list, the marking screen and the add, notice, viewer
 * and workplace-detail screens) together with push handling. The device position and the geocoder
 * are faked, while places, attendance and requests go to the server through inherited helpers.
 * standAt sets the shared LAT and LNG and the last GPS fix, and place then creates server places
 * near that point. openList, pickFromList and openMarking walk from the list to the marking screen
 * by taking each launched intent and building the next activity from it. Map taps are simulated by
 * reading the GoogleMap's private marker and listener fields through reflection and calling the
 * listeners directly. push delivers a GCM broadcast and runs the resulting intent service by hand.
 */
package vh.frl.checman.activity.util.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.media.AudioManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CurrentUser;
import app.core.CustomTextButton;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.ShiftRecord;
import vh.frl.checman.AppTest;
import vh.frl.checman.CMApplication;
import vh.frl.checman.GcmIntentService;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;
import vh.frl.checman.activity.util.ActivityDialogLocationRequest;
import vh.frl.checman.activity.util.ActivityEditLocationInfo;

/**
 * Registering AddressBook as a shadow makes every Geocoder lookup in these tests answer from its
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.AddressBook.class)
public class LocationTest extends AppTest {
    // Each test stands at its own spot, so places of other tests on the shared server stay out of range.
    static double LAT, LNG;

    // The device's geocoder, answering every point with the addresses a test puts here.
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Static, so it outlives a single test; forgetAddresses empties it before each one.
         */
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The point is ignored, and the first maxResults entries are returned as a copy. For
            // example, with one address and maxResults 5, min(5, 1) = 1 gives that one address;
            // with none stored, the result is an empty list.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    @Before
    public void forgetAddresses() {
        // Without this, addresses added by an earlier test would answer lookups in later ones.
        AddressBook.addresses.clear();
    }

    /**
     * Must run before knownAddress and place, which read LAT and LNG. The GPS provider is enabled
     * and the fix carries the current time rather than zero.
     */
    static void standAt(double latitude, double longitude) {
        LAT = latitude;
        LNG = longitude;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * The address is pinned to the current LAT and LNG, so call this after standAt. The screens
     * show the four parts joined with spaces, e.g. "Seoul Jung-gu Sejong-daero 110".
     */
    static void knownAddress(String area, String city, String street, String number) {
        Address address = new Address(Locale.getDefault());
        address.setAdminArea(area);
        address.setLocality(city);
        address.setThoroughfare(street);
        address.setFeatureName(number);
        address.setLatitude(LAT);
        address.setLongitude(LNG);
        AddressBook.addresses.add(address);
    }

    /**
     * Looks only at fields declared on the object's own runtime class, not inherited ones; a wrong
     * name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Takes the map from the support map fragment with that id in the screen's layout.
     */
    static GoogleMap map(FragmentActivity screen, int fragment) {
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragment)).getMap();
    }

    // The map's marker with this title, or null.
    @SuppressWarnings("unchecked")
    static Marker marker(GoogleMap map, String title) throws Exception {
        // Returns the first match only. The title must be non-null, because equals is called on
        // it.
        for (Marker m : (List<Marker>) field(map, "markers")) if (title.equals(m.getTitle())) return m;
        return null;
    }

    /**
     * The marker is looked up by title and handed to the listener the screen registered, as a tap
     * on its info window would. A missing title reaches the listener as null.
     */
    static void tapInfoWindow(GoogleMap map, String title) throws Exception {
        ((GoogleMap.OnInfoWindowClickListener) field(map, "onInfoWindowClickListener")).onInfoWindowClick(marker(map, title));
    }

    /**
     * Calls the registered map-click listener at the given point, as a tap on the map would.
     */
    static void tapMap(GoogleMap map, LatLng point) throws Exception {
        ((GoogleMap.OnMapClickListener) field(map, "onMapClickListener")).onMapClick(point);
    }

    /**
     * The click goes to the widget's inner click-box view, not to the outer view with the given
     * id.
     */
    static void press(Activity screen, int button) {
        screen.findViewById(button).findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
    }

    /**
     * Waits for a launch, removes it from the queue and checks its class, so each call sees the
     * next launch.
     */
    static Intent started(Activity from, Class<?> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // A place made by the owner: a workplace of the company, or a place anyone registered.
    static int place(CurrentUser owner, String title, double latitude, double longitude, boolean workplace) throws Exception {
        // Name-value pairs for post. The address is the title plus " street 1", e.g. "Shop street
        // 1", and isMain is always "1".
        String[] form = {"accessToken", owner.text, "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                "title", title, "address", title + " street 1", "isMain", "1"};
        // For a non-workplace place, the add reply itself carries the new index.
        if (!workplace) return post("home/addLocation", form).getInt("locationIdx");
        post("settings/addLocation", form);
        JSONObject places = post("settings/getLocations", "accessToken", owner.text);
        // The workplace add reply is not used. The index is read from the last entry of the
        // company's location list, so this relies on the server listing the newest workplace last.
        return places.getJSONArray("locations").getJSONObject(places.getJSONArray("locations").length() - 1).getInt("idx");
    }

    static CurrentUser owner(String email) throws Exception {
        // The company is named "Co of " plus the email, so each owner gets a distinct company. The
        // owner then signs in with secret1.
        signUpOwner(email, "Co of " + email);
        return signIn(email, "secret1");
    }

    static ActivityLocation_1_list openList(Intent intent) throws Exception {
        // Waits until the list has at least one row, so a place or address must exist first; once
        // this returns, the rows are ready to click.
        ActivityLocation_1_list list = Robolectric.buildActivity(ActivityLocation_1_list.class, intent).setup().get();
        ListView places = places(list);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        return list;
    }

    // The list as the home dialog opens it (ActivityMain.openLocationMode0/1/2).
    static ActivityLocation_1_list openList(int mode) throws Exception {
        // The tests open mode 0 to start work, mode 1 to finish work and mode 2 for check-ins,
        // requests and reports.
        return openList(new Intent(RuntimeEnvironment.getApplication(), ActivityLocation_1_list.class).putExtra("LOCATION_MODE", mode));
    }

    static ListView places(ActivityLocation_1_list list) {
        return (ListView) list.findViewById(R.id.activityLocationList_ListView_address);
    }

    static ActivityLocation_2_marking pickFromList(ActivityLocation_1_list list, int position) throws Exception {
        ListView places = places(list);
        // The row view is built by the adapter, and the position also serves as the id. The
        // marking screen that the click launched is then built.
        places.performItemClick(places.getAdapter().getView(position, null, places), position, position);
        return openMarking(list);
    }

    static ActivityLocation_2_marking openMarking(Activity from) throws Exception {
        // Built from the launched intent, so the chosen place arrives exactly as the list sent it.
        ActivityLocation_2_marking marking = Robolectric.buildActivity(ActivityLocation_2_marking.class,
                started(from, ActivityLocation_2_marking.class)).setup().get();
        TextView count = (TextView) marking.findViewById(R.id.activityLocationMarking_TextView_checkInNumber);
        // An unregistered point has no detail on the server, which answers with an error.
        waitFor(() -> count.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        return marking;
    }

    static JSONObject attendState(CurrentUser user) throws Exception {
        // Asks for the signed-in user's own state, passing the user's own idx as the target.
        return post("home/currentAttendState", "accessToken", user.text, "targetUserIdx", String.valueOf(user.idx));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // A message as GCM delivers it to the app.
    static void push(String type) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The category must equal the app's package for the app's receiver to match. The receiver
        // must start GcmIntentService, which is checked and then run synchronously with
        // handleIntent, since Robolectric only records started services.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("type", type));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), message.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, message).handleIntent();
    }

    @Test
    public void startWorkAtANearbyWorkplace() throws Exception {
        // At about 111 km per degree of latitude, 0.0003 is roughly 33 m and 0.05 roughly 5.5 km.
        // Only the near office may be listed, giving a count of 1, while the depot still has a
        // marker on the map.
        standAt(30.0, 126.97);
        CurrentUser owner = owner("start@example.com");
        int office = place(owner, "Head Office", LAT + 0.0003, LNG, true);
        place(owner, "Far Depot", LAT + 0.05, LNG, true);
        ActivityLocation_1_list list = openList(0);
        GoogleMap map = map(list, R.id.activityLocationList_Fragment_map);
        assertEquals(1, places(list).getAdapter().getCount());

        // Tapping the far place's info window answers with a toast naming it.
        tapInfoWindow(map, "Far Depot");
        assertTrue(toastText(), toastText().contains("Far Depot"));
        tapInfoWindow(map, "Head Office");
        // The near office's info window opens the marking screen for it.
        ActivityLocation_2_marking marking = openMarking(list);
        assertEquals("Head Office", text(marking, R.id.activityLocationMarking_TextView_title));

        press(marking, R.id.activityLocationMarking_ImageButtonIconText_startWorking);
        // Starting work must close the marking screen with RESULT_OK and record the office as the
        // server's last attend place.
        waitFor(marking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(marking).getResultCode());
        assertEquals(office, attendState(owner).getJSONObject("lastAttend").getInt("locationIdx"));
        // The list started the marking screen for a result; passing RESULT_OK back must finish the
        // list too.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void finishWorkAtTheWorkplace() throws Exception {
        standAt(31.0, 126.97);
        CurrentUser owner = owner("finish@example.com");
        int office = place(owner, "Shop", LAT, LNG + 0.0003, true);
        // Work is started directly on the server, so the list in mode 1 has the shop to finish at.
        post("home/attendance", "accessToken", owner.text, "attend", "1", "locationIdx", String.valueOf(office),
                "latitude", String.valueOf(LAT), "longitude", String.valueOf(LNG));
        ActivityLocation_2_marking marking = pickFromList(openList(1), 0);
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_finishWorking);
        waitFor(marking::isFinishing);
        assertEquals(2, attendState(owner).getJSONObject("lastAttendORLeave").getInt("type"));
    }

    @Test
    public void aSecondStartOfWorkIsRefused() throws Exception {
        standAt(32.0, 126.97);
        CurrentUser owner = owner("twice@example.com");
        int office = place(owner, "Shop", LAT, LNG, true);
        // The start is posted directly, so the start pressed in the app is the second one.
        post("home/attendance", "accessToken", owner.text, "attend", "1", "locationIdx", String.valueOf(office),
                "latitude", String.valueOf(LAT), "longitude", String.valueOf(LNG));
        ActivityLocation_2_marking marking = pickFromList(openList(0), 0);
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_startWorking);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You have already started work.", toastText());
        // A refused start leaves the marking screen open.
        assertFalse(marking.isFinishing());
    }

    @Test
    public void checkInAtAVisitedPlace() throws Exception {
        standAt(33.0, 126.97);
        CurrentUser owner = owner("visit@example.com");
        // 0.0005 degrees south is about 55 m, and the place is registered as a non-workplace
        // place.
        int cafe = place(owner, "Corner Cafe", LAT - 0.0005, LNG, false);
        ActivityLocation_1_list list = openList(2);
        // In mode 2 the visited place has a marker on the map and is row 0 of the list.
        assertNotNull(marker(map(list, R.id.activityLocationList_Fragment_map), "Corner Cafe"));
        ActivityLocation_2_marking marking = pickFromList(list, 0);
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_checkIn);
        waitFor(marking::isFinishing);
        JSONObject last = attendState(owner).getJSONObject("lastCheckIn");
        assertEquals(3, last.getInt("type"));
        assertEquals(cafe, last.getInt("locationIdx"));
    }

    @Test
    public void theCompanyAsksWhereIAmAndIAnswerFromAnUnregisteredPoint() throws Exception {
        standAt(34.0, 126.97);
        CurrentUser owner = owner("where@example.com");
        place(owner, "Main Hall", LAT + 0.0002, LNG, true);
        knownAddress("Seoul", "Jung-gu", "Sejong-daero", "110");
        Context app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        push("1");
        assertArrayEquals(new long[] {100, 100, 300}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

        // The request dialog is launched through the application, so its intent sits on the
        // application's queue, not an activity's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityDialogLocationRequest.class.getName(), ask.getComponent().getClassName());
        ActivityDialogLocationRequest dialog = Robolectric.buildActivity(ActivityDialogLocationRequest.class, ask).setup().get();
        // Confirming the dialog launches the place list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ActivityLocation_1_list list = openList(started(dialog, ActivityLocation_1_list.class));
        // Two rows: Main Hall and the current unregistered point. Row 0 is the point, titled with
        // the geocoder's address.
        assertEquals(2, places(list).getAdapter().getCount());

        ActivityLocation_2_marking marking = pickFromList(list, 0);
        assertEquals("Seoul Jung-gu Sejong-daero 110", text(marking, R.id.activityLocationMarking_TextView_title));
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_informCurrentLocation);
        waitFor(marking::isFinishing);
        JSONObject last = attendState(owner).getJSONObject("lastCheckIn");
        assertEquals("Seoul Jung-gu Sejong-daero 110", last.getString("address"));
        // An answer from an unregistered point is stored with its address text and location index
        // -1.
        assertEquals(-1, last.getInt("locationIdx"));
    }

    @Test
    public void staffAsksTheCompanyToRegisterAPlace() throws Exception {
        standAt(35.0, 126.97);
        CurrentUser owner = owner("ask-owner@example.com");
        // 0.0004 degrees of longitude east of the current point.
        int bakery = place(owner, "Bakery", LAT, LNG + 0.0004, false);
        joinStaff(owner, "ask-staff@example.com", "Bo");
        ActivityLocation_2_marking marking = pickFromList(openList(2), 0);
        View on = marking.findViewById(R.id.activityLocationMarking_ImageButtonIconText_requestLocationOn);
        View off = marking.findViewById(R.id.activityLocationMarking_ImageButtonIconText_requestLocationOff);
        // Before a request is made, the "on" button shows; pressing it must swap to the "off"
        // button once the server accepts.
        assertEquals(View.VISIBLE, on.getVisibility());
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_requestLocationOn);
        waitFor(() -> off.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, on.getVisibility());
        // The request shows up as the owner's first, with type 3 and the bakery's index.
        JSONObject request = post("request/getRequests", "accessToken", owner.text).getJSONArray("requests").getJSONObject(0);
        assertEquals(3, request.getInt("type"));
        assertEquals(bakery, request.getInt("locationIdx"));

        // A freshly opened marking screen shows the "off" button, so the requested state comes
        // from the server.
        ActivityLocation_2_marking again = pickFromList(openList(2), 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.activityLocationMarking_ImageButtonIconText_requestLocationOff).getVisibility());
        // Asking again through the API as the staff member is refused with that message.
        assertEquals("This place has already been requested.", post("settings/workplaceRequest", "accessToken", signIn("ask-staff@example.com", "secret1").text,
                "locationIdx", String.valueOf(bakery)).getString("message"));
    }

    @Test
    public void pickAPlaceForANotice() throws Exception {
        standAt(36.0, 126.97);
        CurrentUser owner = owner("notice@example.com");
        int library = place(owner, "Library", LAT + 0.0004, LNG, true);
        ActivityLocation_Notice_Write picker = Robolectric.buildActivity(ActivityLocation_Notice_Write.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLocation_Notice_Write.class).putExtra("LOCATION_MODE", 2)).setup().get();
        GoogleMap map = map(picker, R.id.activityLocationAdd_Fragment_map);
        // Markers appear only after places load, so wait for the library's marker before tapping
        // it.
        waitFor(() -> marker(map, "Library") != null);
        tapInfoWindow(map, "Library");
        ActivityLocation_2_marking marking = openMarking(picker);
        // Choosing the place finishes the marking screen at once, so no wait is needed.
        press(marking, R.id.activityLocationMarking_ImageButtonIconText_selectCurrentLocation);
        assertTrue(marking.isFinishing());
        // The marking screen's result goes to the picker, which finishes with a ShiftRecord whose
        // code must be the library's index.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(marking).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(library, ((ShiftRecord) shadowOf(picker).getResultIntent().getSerializableExtra("DATA_CMLOCATION")).code);
    }

    @Test
    public void addANewPlaceFromTheMap() throws Exception {
        standAt(37.0, 126.97);
        CurrentUser owner = owner("add@example.com");
        place(owner, "Gate", LAT, LNG, true);
        knownAddress("Busan", "Haeundae-gu", "Beach-ro", "22");
        ActivityLocation_1_list list = openList(0);
        press(list, R.id.activityLocationList_ImageButtonIconText_add);
        ActivityLocation_2_add add = Robolectric.buildActivity(ActivityLocation_2_add.class, started(list, ActivityLocation_2_add.class)).setup().get();
        GoogleMap map = map(add, R.id.activityLocationAdd_Fragment_map);
        waitFor(() -> marker(map, "Gate") != null);
        ((GoogleMap.OnMapLongClickListener) field(map, "onMapLongClickListener")).onMapLongClick(new LatLng(LAT + 0.001, LNG));
        waitFor(() -> marker(map, add.getString(R.string.choosedPin)) != null);

        add.findViewById(R.id.activityLocationAdd_CustomSpinner_category).findViewById(R.id.widgetSpinner_View_clickBox).performClick();
        Intent pick = started(add, ActivityCategoryList.class);
        ActivityCategoryList categories = Robolectric.buildActivity(ActivityCategoryList.class, pick).setup().get();
        ListView main = (ListView) categories.findViewById(R.id.activityCategory_listView1);
        waitFor(() -> main.getAdapter() != null && main.getAdapter().getCount() > 0);
        // Clicking main row 0 fills the sub list, which is clicked at once without a wait; the
        // category screen's result is then handed back to the add screen.
        main.performItemClick(main.getAdapter().getView(0, null, main), 0, 0);
        ListView sub = (ListView) categories.findViewById(R.id.activityCategory_listView2);
        sub.performItemClick(sub.getAdapter().getView(0, null, sub), 0, 0);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(categories).getResultIntent());

        CustomTextButton save = ((HeaderLayout) add.findViewById(R.id.activityLocationAdd_WriteHeaderButtonGroup)).rightButton;
        // Before a title is typed, the save button's click box is GONE.
        assertEquals(View.GONE, save.findViewById(R.id.buttonText_View_clickBox).getVisibility());
        ((DeletableEditText) add.findViewById(R.id.activityLocationAdd_EditTextDelete_title)).editText.setText("Beach Stand");
        press(save);
        waitFor(add::isFinishing);
        ShiftRecord made = (ShiftRecord) shadowOf(add).getResultIntent().getSerializableExtra("DATA_CMLOCATION");
        assertEquals("Beach Stand", made.extra.title);
        // Looks up the server's places by the area key that encodeKey gives for the pin's point.
        // The stored address comes from the address book, which ignores the point.
        JSONObject pois = post("poi/getPOIs", "areas", String.valueOf(app.core.CoordUtil.encodeKey(LAT + 0.001, LNG)));
        assertEquals("Beach Stand", pois.getJSONArray("pois").getJSONObject(0).getString("title"));
        assertEquals("Busan Haeundae-gu Beach-ro 22", pois.getJSONArray("pois").getJSONObject(0).getString("address"));
    }

    @Test
    public void reportWrongPlaceInfoOrOpenItInAMapsApp() throws Exception {
        standAt(38.0, 126.97);
        CurrentUser owner = owner("report@example.com");
        place(owner, "Old Mill", LAT, LNG, true);
        ActivityLocation_2_marking marking = pickFromList(openList(2), 0);
        GoogleMap map = map(marking, R.id.activityLocationMarking_Fragment_map);

        // A map tap opens a dialog with open-map and edit-location buttons. A second tap below
        // reopens it for the report.
        tapMap(map, new LatLng(LAT, LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_map_btn).performClick();
        Intent geo = shadowOf(marking).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", geo.getPackage());
        // With LAT 38.0 and LNG 126.97 the URI must start with "geo:0,0?q=38.0,126.97", because
        // Java prints those doubles that way.
        assertTrue(geo.getData().toString(), geo.getData().toString().startsWith("geo:0,0?q=" + LAT + "," + LNG));

        tapMap(map, new LatLng(LAT, LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_location_btn).performClick();
        ActivityEditLocationInfo report = Robolectric.buildActivity(ActivityEditLocationInfo.class, started(marking, ActivityEditLocationInfo.class)).setup().get();
        ((DeletableEditText) report.findViewById(R.id.activityTodayWord_EditTextDelete_todayWord)).editText.setText("The mill moved across the road.");
        press(((HeaderLayout) report.findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup)).rightButton);
        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.succeeded_sent), toastText());
    }

    @Test
    public void viewAPlaceWithItsCheckIns() throws Exception {
        standAt(39.0, 126.97);
        CurrentUser owner = owner("viewer@example.com");
        int hall = place(owner, "Town Hall", LAT, LNG, true);
        // One check-in is posted directly, so the viewer's count is formatted with 1.
        post("home/checkIn", "accessToken", owner.text, "locationIdx", String.valueOf(hall));
        // The record is built by hand to match the server place, and the viewer takes it as its
        // only input.
        ShiftRecord record = new ShiftRecord();
        record.code = hall;
        record.extra.title = "Town Hall";
        record.extra.address = "Town Hall street 1";
        record.extra.latitude = LAT;
        record.extra.longitude = LNG;
        ActivityLocation_viewer viewer = Robolectric.buildActivity(ActivityLocation_viewer.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLocation_viewer.class).putExtra("DATA_CMLOCATION", record)).setup().get();
        TextView count = (TextView) viewer.findViewById(R.id.activityLocationMarking_TextView_checkInNumber);
        waitFor(() -> count.getText().length() > 0);
        assertEquals(String.format(viewer.getString(R.string.number_employees_checked_in), 1), count.getText().toString());
        assertEquals("Town Hall", text(viewer, R.id.activityLocationMarking_TextView_title));
        // The camera must be centered on the record's latitude, within 1e-9.
        assertEquals(LAT, map(viewer, R.id.activityLocationMarking_Fragment_map).getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void aChangePushReloadsTheMainScreen() throws Exception {
        CurrentUser owner = owner("reload-owner@example.com");
        CurrentUser colleague = joinStaff(owner, "reload-staff@example.com", "Bo");
        post("v2/notice/sendNotice", "accessToken", colleague.text, "categoryIdx", "1", "notice", "Lunch at noon");
        owner = signIn("reload-owner@example.com", "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.activityMain_CheckBoxNavigationButton_5).findViewById(R.id.layoutNavigation_TextView_badge);
        // The colleague's notice must show the badge on navigation button 5.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        int notice = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0).getInt("idx");
        // The detail is fetched on the server first, so the badge can clear only if the 999 push
        // makes the main screen ask the server again.
        post("v2/notice/getNoticeDetail", "accessToken", owner.text, "noticeIdx", String.valueOf(notice));
        push("999");
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theAppRegistersForPushMessages() throws Exception {
        CurrentUser owner = owner("gcm@example.com");
        // Latitude 51.0 keeps this place away from the other tests' spots; standAt is not called
        // here.
        int spot = place(owner, "Spot", 51.0, 126.97, true);
        Robolectric.buildActivity(ActivityMain.class).setup();
        // Each check of the condition posts another check-in. The wait ends at the first check-in
        // carrying an installation index of 0 or more, which happens once the main screen's
        // registration has reached the server.
        waitFor(() -> {
            post("home/checkIn", "accessToken", owner.text, "locationIdx", String.valueOf(spot));
            return attendState(owner).getJSONObject("lastCheckIn").getInt("installationIdx") >= 0;
        });
    }

    @Test
    public void aLocationRequestForASignedOutUserIsIgnored() throws Exception {
        // No owner is created or signed in here. The type 1 push that opens the request dialog in
        // the test above must start nothing.
        push("1");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theWorkplaceScreenOpensTheReportOrTheMapsAppForItsPlace() throws Exception {
        standAt(50.0, 126.97);
        CurrentUser owner = owner("depot@example.com");
        ShiftRecord record = new ShiftRecord();
        // The server index of the new workplace becomes the record's code.
        record.code = place(owner, "Depot", LAT, LNG, true);
        record.extra.title = "Depot";
        record.extra.latitude = LAT;
        record.extra.longitude = LNG;
        // The company categories, as the main screen loads them before settings open.
        CMApplication.getInstance().loadItems();
        waitFor(() -> CMApplication.getInstance().getKeyedItems() != null);
        // This screen reads the place from CM_LOCATION, while the edit screen it opens receives it
        // as DATA_CMLOCATION.
        ActivitySetting_WorkingPlace_Detail detail = Robolectric.buildActivity(ActivitySetting_WorkingPlace_Detail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySetting_WorkingPlace_Detail.class).putExtra("CM_LOCATION", record)
                        .putExtra("LOCATION_MODE", 2)).setup().get();
        GoogleMap map = map(detail, R.id.activitySettingWorkingPlaceDetail_Fragment_map);
        tapMap(map, new LatLng(LAT, LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_location_btn).performClick();
        // The report screen must receive the same place the detail screen shows.
        assertEquals(record.code, ((ShiftRecord) started(detail, ActivityEditLocationInfo.class).getSerializableExtra("DATA_CMLOCATION")).code);
        tapMap(map, new LatLng(LAT, LNG));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_map_btn).performClick();
        // The place title is appended in parentheses, giving "geo:0,0?q=50.0,126.97(Depot)". The
        // launch is read without a wait.
        assertEquals("geo:0,0?q=" + LAT + "," + LNG + "(Depot)", shadowOf(detail).getNextStartedActivity().getData().toString());
    }
}
