/*
 * Robolectric walk-throughs of the owner sign-up wizard. Each runs from the login screen through
 * the numbered join screens to the completion screen, then reads back what the server stored.
 * walkTo and walkOn repeat answer, which fills each screen with default values and follows the
 * activity it starts through started and build. A test stops at one step, works that step by hand,
 * and then lets walkOn finish the rest. Pickers are started for a result; they are built with
 * opened and their result is handed back to the host with returnResult. The stored data is read
 * back with login and workplaces, which sign in with the password secret1 that answer types.
 */
package vh.frl.checman.activity.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.core.CurrentUser;
import app.core.CustomCheckBox;
import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.UserSession;
import app.core.WheelView;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.ActivitySuperCM;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

@RunWith(RobolectricTestRunner.class)
public class OwnerSignUpTest extends AppTest {

    @Test
    public void ownerSignsUpSkippingTheOptionalStepsAndLogsIn() throws Exception {
        // The e-mail is kept for step 3, where answer types it; the walk stops on the agreement
        // screen before that.
        Activity terms = walkTo(ActivityJoin_02_Agreement.class, "owner@a.com");
        WebView page = terms.findViewById(R.id.activityJoinAgreement_WebView);
        assertEquals("file:///android_asset/html/terms_en.html", shadowOf(page).getLastLoadedUrl());
        // Asserts that the loaded terms asset actually exists and is not empty, not just that its
        // URL was requested.
        assertTrue(terms.getAssets().open("html/terms_en.html").available() > 0);

        // From the agreement screen, the default answers skip the map, schedule and employee
        // steps.
        Activity done = walkOn(terms);
        hit(done.findViewById(R.id.activityJoinComplete_ImageButtonIconText_login));
        // The login button on the completion screen opens a login screen, which is built from that
        // intent.
        Activity login = build(shadowOf(done).getNextStartedActivity());
        type(login, R.id.activityLoginMain_EditTextDelete_ID, "owner@a.com");
        type(login, R.id.activityLoginMain_EditTextDelete_PW, "secret1");
        next(login, R.id.activityLoginMain_WriteHeaderButtonGroup);
        // The main screen is started only after the server has answered the login.
        ActivityMain main = (ActivityMain) build(started(login));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe) instanceof FragmentMypage);
        CurrentUser user = UserSession.getCurrentUser(login);
        assertEquals("Acme", user.title3);
        assertTrue(user.flags >= 99);

        // Reads back what the server stored for the account made above. goHour is -1 because the
        // schedule step was skipped. The category comes from picking item 0 and then item 1 at
        // step 4. The phone digits typed at step 8 come back formatted, with the default +1 code.
        // The invite message is the text of invitation choice 0.
        JSONObject info = login("owner@a.com");
        assertEquals("Lee", info.getString("lastName"));
        assertEquals(2, info.getInt("categoryDepth"));
        assertEquals(102, info.getInt("categoryIdx"));
        assertEquals(-1, info.getInt("goHour"));
        assertEquals("(202) 555-0123", info.getString("phoneNumber"));
        assertEquals("+1", info.getString("countryCode"));
        assertEquals(login.getString(R.string.label_invitation_1), info.getString("inviteMessage"));
    }

    @Test
    public void accountStepChecksTheFormAndSendsATakenEmailToLogIn() throws Exception {
        // Creates an account that already owns a company, so its e-mail is taken when it is
        // entered again below.
        signUpOwner("taken@a.com", "Old Co");
        // The e-mail is left empty because this test types every field of step 3 itself.
        Activity a = walkTo(ActivityJoin_03_UserInfo.class, "");
        TextView alert = a.findViewById(R.id.activityJoinUserInfo_TextView_alert);
        // "taken@a" has no domain ending, so the alert shows the e-mail format message.
        type(a, R.id.activityJoinUserInfo_EditTextDelete_email, "taken@a");
        assertEquals(a.getString(R.string.alert_not_emailData), alert.getText().toString());
        type(a, R.id.activityJoinUserInfo_EditTextDelete_email, "taken@a.com");
        // Five characters is one short of the minimum of 6, which is also the value formatted into
        // the expected message.
        type(a, R.id.activityJoinUserInfo_EditTextDelete_PW1, "12345");
        assertEquals(String.format(a.getString(R.string.alert_short_pwd), 6), alert.getText().toString());
        type(a, R.id.activityJoinUserInfo_EditTextDelete_PW1, "123456");
        type(a, R.id.activityJoinUserInfo_EditTextDelete_PW2, "123457");
        assertEquals(a.getString(R.string.alert_notMatch_pwd), alert.getText().toString());
        // enabled checks whether the header's click box is visible. While the form shows an alert,
        // the right button stays hidden.
        assertFalse(enabled(a, R.id.activityJoinUserInfo_WriteHeaderButtonGroup));

        type(a, R.id.activityJoinUserInfo_EditTextDelete_PW2, "123456");
        // Once every field is valid, the alert text is empty.
        assertEquals("", alert.getText().toString());
        next(a, R.id.activityJoinUserInfo_WriteHeaderButtonGroup);
        Activity form = build(started(a));
        // A taken e-mail leads to a password form for the existing account instead of the company
        // step.
        assertTrue(form instanceof ActivityJoin_PreLoginForm);
        // signUpOwner's accounts use secret1, as the signIn calls elsewhere show.
        type(form, R.id.activityJoinPreJoinForm_EditTextDelete_PW, "secret1");
        next(form, R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup);
        // The wizard goes on from the screen the form opens and creates a second company under the
        // same e-mail.
        walkOn(build(started(form)));
        // The account now owns two companies, so logging in asks which one.
        assertEquals(2, post("account/login", "email", "taken@a.com", "password", "secret1").getInt("success"));
    }

    @Test
    public void headOfficeIsPinnedWithADetailAddress() throws Exception {
        // The GPS fix must be in place before the map screen is built, so the screen can find it.
        locate(37.5, 127.0);
        ActivityJoin_05_Map map = (ActivityJoin_05_Map) walkTo(ActivityJoin_05_Map.class, "pin@a.com");
        // A long press pins that point. The next button is enabled asynchronously afterwards,
        // hence the wait.
        map.onMapLongClick(new LatLng(37.51, 127.02));
        waitFor(() -> enabled(map, R.id.activityJoinMap_WriteHeaderButtonGroup));
        // The first press of next only reveals the detail-address box. The press after typing the
        // detail submits the place.
        next(map, R.id.activityJoinMap_WriteHeaderButtonGroup);
        assertEquals(View.VISIBLE, map.findViewById(R.id.activityJoinMap_RelativeLayout_detailAddressBox).getVisibility());
        type(map, R.id.activityJoinMap_EditTextDelete_address_2, "3rd floor");
        next(map, R.id.activityJoinMap_WriteHeaderButtonGroup);
        walkOn(build(started(map)));

        // The pinned point is stored as the head office. Its title is the company name typed at
        // step 4, its address is the typed detail, and isMain is 1.
        JSONObject place = workplaces("pin@a.com").getJSONObject(0);
        assertEquals(37.51, place.getDouble("latitude"), 1e-9);
        assertEquals(127.02, place.getDouble("longitude"), 1e-9);
        assertEquals("Acme", place.getString("title"));
        assertEquals("3rd floor", place.getString("address"));
        assertEquals(1, place.getInt("isMain"));
    }

    @Test
    public void headOfficeIsANearbyPlaceChosenOnTheMap() throws Exception {
        // Adds a place about 0.0002 degrees from the fix, so the map lists it as a nearby marker.
        post("account/addLocation", "latitude", "37.5002", "longitude", "127.0003", "title", "Cafe", "address", "1 Main St");
        locate(37.5, 127.0);
        ActivityJoin_05_Map map = (ActivityJoin_05_Map) walkTo(ActivityJoin_05_Map.class, "near@a.com");
        // Markers are loaded asynchronously and keyed by a string; the test takes the first key,
        // which is the only place near the fix.
        waitFor(() -> ActivityJoin_05_Map.getMarkerItems(map) != null && !ActivityJoin_05_Map.getMarkerItems(map).isEmpty());
        String cafe = (String) ActivityJoin_05_Map.getMarkerItems(map).keySet().iterator().next();
        // The map reports a tap on the marker's info window.
        Marker marker = new Marker(cafe, new MarkerOptions(), new ArrayList<Marker>());
        // The first tap on the info window opens the detail-address box for the chosen place.
        map.onInfoWindowClick(marker);
        assertEquals(View.VISIBLE, map.findViewById(R.id.activityJoinMap_RelativeLayout_detailAddressBox).getVisibility());
        // A second tap on the same window confirms the place and opens the next step.
        map.onInfoWindowClick(marker);
        walkOn(build(started(map)));

        JSONObject place = workplaces("near@a.com").getJSONObject(0);
        assertEquals(37.5002, place.getDouble("latitude"), 1e-9);
        assertEquals(127.0003, place.getDouble("longitude"), 1e-9);
        // The title and address of the chosen place are stored as given when it was added.
        assertEquals("Cafe, 1 Main St", place.getString("title") + ", " + place.getString("address"));
    }

    @Test
    public void workingHoursAreTurnedOnTheWheelsAndDaysTickedInTheList() throws Exception {
        // The schedule step is reached with all earlier steps answered by default.
        Activity a = walkTo(ActivityJoin_06_Schedule.class, "hours@a.com");
        hit(a.findViewById(R.id.activityJoinSchedule_CustomSpinner_time));
        Activity times = opened(a);
        // A scroll of the wheels ends on an item (their animation needs a clock that moves on its own).
        WheelView hours = times.findViewById(R.id.activityWorkingTimePicker_WheelView_hh);
        // Wheels are moved with setCurrentItem, so a scroll's end position is set directly. The
        // start time becomes 8 on the hour wheel and 30 on the minute wheel.
        hours.setCurrentItem(8);
        ((WheelView) times.findViewById(R.id.activityWorkingTimePicker_WheelView_mm)).setCurrentItem(30);
        // The end button switches the wheels to the end time. Only the hour is changed there, and
        // the stored end minute is 00.
        times.findViewById(R.id.activityWorkingTimePicker_Button_end).performClick();
        hours.setCurrentItem(19);
        next(times, R.id.activityWorkingTimePicker_WriteHeaderButtonGroup);
        returnResult(a, times);
        // With the time chosen but no days, the step's next button stays hidden.
        assertFalse(enabled(a, R.id.activityJoinSchedule_WriteHeaderButtonGroup));

        hit(a.findViewById(R.id.activityJoinSchedule_CustomSpinner_date));
        Activity days = opened(a);
        ListView list = days.findViewById(R.id.activityWorkingdayPicker_ListView);
        // Ticks list positions 1 to 5, which the picker's summary names Monday to Friday.
        for (int day = 1; day <= 5; day++) list.performItemClick(null, day, day);
        assertEquals("Monday, Tuesday, Wednesday, Thursday, Friday",
                ((TextView) days.findViewById(R.id.activityWorkingdayPicker_TextView_days)).getText().toString());
        next(days, R.id.activityWorkingdayPicker_WriteHeaderButtonGroup);
        returnResult(a, days);
        next(a, R.id.activityJoinSchedule_WriteHeaderButtonGroup);
        walkOn(build(started(a)));

        JSONObject info = login("hours@a.com");
        // The expected 62 is 2+4+8+16+32, one bit for each ticked position from 1 to 5.
        assertEquals("8:30 19:00 62", info.getInt("goHour") + ":" + String.format("%02d", info.getInt("goMinute")) + " "
                + info.getInt("leaveHour") + ":" + String.format("%02d", info.getInt("leaveMinute")) + " " + info.getInt("goDays"));
    }

    // A night shift starts at midnight.
    @Test
    public void aScheduleStartingAtMidnightIsKept() throws Exception {
        // Hour 0 must be stored as a real start time. A skipped schedule, by contrast, is stored
        // as -1.
        Activity a = walkTo(ActivityJoin_06_Schedule.class, "night@a.com");
        hit(a.findViewById(R.id.activityJoinSchedule_CustomSpinner_time));
        Activity times = opened(a);
        ((WheelView) times.findViewById(R.id.activityWorkingTimePicker_WheelView_hh)).setCurrentItem(0);
        // Only the end hour is changed after switching, so the expected end is 8 with the start at
        // 0.
        times.findViewById(R.id.activityWorkingTimePicker_Button_end).performClick();
        ((WheelView) times.findViewById(R.id.activityWorkingTimePicker_WheelView_hh)).setCurrentItem(8);
        next(times, R.id.activityWorkingTimePicker_WriteHeaderButtonGroup);
        returnResult(a, times);
        hit(a.findViewById(R.id.activityJoinSchedule_CustomSpinner_date));
        Activity days = opened(a);
        ((ListView) days.findViewById(R.id.activityWorkingdayPicker_ListView)).performItemClick(null, 6, 6);
        next(days, R.id.activityWorkingdayPicker_WriteHeaderButtonGroup);
        returnResult(a, days);
        next(a, R.id.activityJoinSchedule_WriteHeaderButtonGroup);
        walkOn(build(started(a)));

        JSONObject info = login("night@a.com");
        assertEquals("0-8 64", info.getInt("goHour") + "-" + info.getInt("leaveHour") + " " + info.getInt("goDays"));
    }

    @Test
    public void staffAreInvitedFromContactsTypedNumbersAndEmails() throws Exception {
        // Registers PhoneBook as the contacts provider before the contacts picker queries it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity a = walkTo(ActivityJoin_07_AddEmployees.class, "team@a.com");
        a.findViewById(R.id.activityJoinAddEmployees_LinearLayout_btnContact).performClick();
        Activity contacts = opened(a);
        ListView people = contacts.findViewById(R.id.listview);
        // With no filter, all three people in PhoneBook are listed.
        assertEquals(3, people.getAdapter().getCount());
        ((TextView) contacts.findViewById(R.id.input_search_query)).setText("kim");
        // Filtering by "kim" leaves Kim Bo and Kim Dal. Row 1, Kim Dal, has only an e-mail, so
        // that is the address used for the invitation.
        waitFor(() -> people.getAdapter().getCount() == 2);
        people.performItemClick(null, 1, 1);
        next(contacts, R.id.activityContact_WriteHeaderButtonGroup);
        returnResult(a, contacts);

        a.findViewById(R.id.activityJoinAddEmployees_LinearLayout_btnPhone).performClick();
        Activity phones = opened(a);
        // The typed number is stored as the member's name in a formatted form, as the final
        // assertion shows.
        type(phones, R.id.activityJoinAddEmployeesPhoneNumber_EditTextDelete_ID, "2025550188");
        press(phones.findViewById(R.id.activityJoinAddEmployeesPhoneNumber_ButtonText_add));
        next(phones, R.id.activityJoinAddEmployeesPhoneNumber_WriteHeaderButtonGroup);
        returnResult(a, phones);

        a.findViewById(R.id.activityJoinAddEmployees_LinearLayout_btnEmail).performClick();
        Activity emails = opened(a);
        // The e-mail screen uses the same layout ids as the phone screen.
        type(emails, R.id.activityJoinAddEmployeesPhoneNumber_EditTextDelete_ID, "cho@a.com");
        press(emails.findViewById(R.id.activityJoinAddEmployeesPhoneNumber_ButtonText_add));
        next(emails, R.id.activityJoinAddEmployeesPhoneNumber_WriteHeaderButtonGroup);
        returnResult(a, emails);
        next(a, R.id.activityJoinAddEmployees_WriteHeaderButtonGroup);
        walkOn(build(started(a)));

        JSONArray invited = post("settings/getMembers", "accessToken", login("team@a.com").getString("accessToken"))
                .getJSONArray("registeringMembers");
        StringBuilder names = new StringBuilder();
        // The members are read from last to first, and the expected order is the order in which
        // they were added: contact, phone, then e-mail.
        for (int i = invited.length() - 1; i >= 0; i--) names.append(invited.getJSONObject(i).getString("fullName")).append(';');
        assertEquals("Kim Dal;(202) 555-0188;cho@a.com;", names.toString());
    }

    @Test
    public void countryCodeIsSearchedAndPicked() throws Exception {
        // The country code starts at +1 before any choice is made.
        Activity a = walkTo(ActivityJoin_08_SMSAuth.class, "japan@a.com");
        TextView code = a.findViewById(R.id.activityJoinSmsAuth_TextView_countryCode);
        assertEquals("+1", code.getText().toString());
        code.performClick();
        Activity picker = opened(a);
        ListView countries = picker.findViewById(R.id.activityCountryCodePicker_ListView);
        ((TextView) picker.findViewById(R.id.activityCountryCodePicker_EditText)).setText("jap");
        // The adapter may still be null while the country list loads. Searching "jap" must narrow
        // the list to exactly one row.
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 1);
        countries.performItemClick(null, 0, 0);
        returnResult(a, picker);
        assertEquals("+81", code.getText().toString());
        // The SMS step is then answered by default, keeping the picked code.
        walkOn(a);
        assertEquals("+81", login("japan@a.com").getString("countryCode"));
    }

    // The e-mail was free at step 3 but someone signed up with it before step 9.
    @Test
    public void aRefusedSignUpIsShownAndStays() throws Exception {
        Activity a = walkTo(ActivityJoin_09_Invitation.class, "race@a.com");
        // Another account takes the same e-mail through the API after step 3 accepted it.
        post("account/join", "type", "1", "email", "race@a.com", "password", "other1", "companyName", "Fast Co");
        // This picks invitation option 1 instead of the default option 0 that answer uses.
        check(((CustomRadioGroup) a.findViewById(R.id.activityJoinInvitation_CustomRadioGroup)).buttons.get(1));
        next(a, R.id.activityJoinInvitation_WriteHeaderButtonGroup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server's refusal is shown in a toast, no next screen is started, and the progress
        // dialog is closed.
        assertEquals("This e-mail is already registered.", toastText());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(((ActivitySuperCM) a).progressDialog.isShowing());
    }

    // West of Greenwich and south of the equator the coordinates are negative.
    @Test
    public void aPlaceWithNegativeCoordinatesCanBePinned() throws Exception {
        // The fix and the pin are both on the negative side of at least one axis, so signs must
        // survive from the tap to the server.
        locate(40.7, -74.0);
        ActivityJoin_05_Map map = (ActivityJoin_05_Map) walkTo(ActivityJoin_05_Map.class, "west@a.com");
        map.onMapLongClick(new LatLng(-33.86, -70.65));
        waitFor(() -> enabled(map, R.id.activityJoinMap_WriteHeaderButtonGroup));
        // The first next opens the detail box and the second submits with the detail left empty.
        next(map, R.id.activityJoinMap_WriteHeaderButtonGroup);
        next(map, R.id.activityJoinMap_WriteHeaderButtonGroup);
        walkOn(build(started(map)));
        assertEquals(-70.65, workplaces("west@a.com").getJSONObject(0).getDouble("longitude"), 1e-9);
    }

    /**
     * Shared between walkTo and answer, which types it at step 3.
     */
    private String email;

    // From the login screen, as the program opens it without a session, to the given step the plain way.
    private Activity walkTo(Class<? extends Activity> step, String email) throws Exception {
        // Every walk starts from a freshly built login screen, as it is shown without a session.
        this.email = email;
        Activity a = Robolectric.buildActivity(ActivityLoginMain.class).setup().get();
        while (a.getClass() != step) a = answer(a);
        return a;
    }

    // The rest of the wizard the plain way, to the "done" screen.
    private Activity walkOn(Activity a) throws Exception {
        while (!(a instanceof ActivityJoin_10_Complete)) a = answer(a);
        // The completion screen is returned built, so a caller can press its buttons.
        return a;
    }

    // Answers one screen the plain way and returns the screen it opens.
    private Activity answer(Activity a) throws Exception {
        // Each branch does what a user would do on that screen. All of them end in
        // build(started(a)), which waits for the next screen, so a screen with no branch here only
        // waits.
        if (a instanceof ActivityLoginMain) {
            hit(a.findViewById(R.id.activityLoginMain_ImageButtonIconText_join));
        } else if (a instanceof ActivityJoin_01_UserType) {
            // Chooses the CEO user type, which leads into the owner steps.
            check(a.findViewById(R.id.activityJoinUserType_CheckBoxIconTextStroke_CEO));
            next(a, R.id.activityJoinUserType_WriteHeaderButtonGroup);
        } else if (a instanceof ActivityJoin_02_Agreement) {
            check(((CustomRadioGroup) a.findViewById(R.id.activityJoinAgreement_CustomRadioGroup)).buttons.get(0));
            next(a, R.id.activityJoinAgreement_WriteHeaderButtonGroup);
        } else if (a instanceof ActivityJoin_03_UserInfo) {
            type(a, R.id.activityJoinUserInfo_EditTextDelete_email, email);
            type(a, R.id.activityJoinUserInfo_EditTextDelete_PW1, "secret1");
            type(a, R.id.activityJoinUserInfo_EditTextDelete_PW2, "secret1");
            next(a, R.id.activityJoinUserInfo_WriteHeaderButtonGroup);
        } else if (a instanceof ActivityJoin_04_CompanyInfo) {
            type(a, R.id.activityJoinCompanyInfo_EditTextDelete_companyName, "Acme");
            type(a, R.id.activityJoinCompanyInfo_EditTextDelete_CEOLastName, "Lee");
            type(a, R.id.activityJoinCompanyInfo_EditTextDelete_CEOFirstName, "Ann");
            // Picks item 0 in the main category list and item 1 in the sub-list. The main list's
            // adapter is filled asynchronously, hence the wait.
            hit(a.findViewById(R.id.activityJoinCompanyInfo_CustomSpinner_category));
            Activity picker = opened(a);
            ListView main = picker.findViewById(R.id.activityCategory_listView1);
            waitFor(() -> main.getAdapter() != null);
            main.performItemClick(null, 0, 0);
            ((ListView) picker.findViewById(R.id.activityCategory_listView2)).performItemClick(null, 1, 1);
            returnResult(a, picker);
            // The picker opened again and left with Back keeps the category.
            hit(a.findViewById(R.id.activityJoinCompanyInfo_CustomSpinner_category));
            // Reopening the picker and leaving it with Back must keep the category already chosen,
            // or the next press would not go on.
            Activity again = opened(a);
            again.onBackPressed();
            returnResult(a, again);
            next(a, R.id.activityJoinCompanyInfo_WriteHeaderButtonGroup);
        } else if (a instanceof ActivityJoin_05_Map) {
            // The map, schedule and employee steps each have a skip button; answer presses those
            // three, leaving each one's settings unset.
            hit(a.findViewById(R.id.activityJoinMap_ImageButtonIconText_skip));
        } else if (a instanceof ActivityJoin_06_Schedule) {
            hit(a.findViewById(R.id.activityJoinSchedule_ImageButtonIconText_skip));
        } else if (a instanceof ActivityJoin_07_AddEmployees) {
            hit(a.findViewById(R.id.activityJoinAddEmployees_ImageButtonIconText_skip));
        } else if (a instanceof ActivityJoin_08_SMSAuth) {
            // The phone number is entered with the default country code.
            type(a, R.id.activityJoinSmsAuth_EditTextDelete_phoneNumber, "2025550123");
            next(a, R.id.activityJoinSmsAuth_WriteHeaderButtonGroup);
        } else if (a instanceof ActivityJoin_09_Invitation) {
            check(((CustomRadioGroup) a.findViewById(R.id.activityJoinInvitation_CustomRadioGroup)).buttons.get(0));
            next(a, R.id.activityJoinInvitation_WriteHeaderButtonGroup);
        }
        // Steps that post to the server start their next screen only after the reply, which
        // started waits for.
        return build(started(a));
    }

    private static JSONObject login(String email) throws Exception {
        // Signs in with the password answer types and returns the stored user record.
        return post("account/login", "email", email, "password", "secret1").getJSONObject("userInfo");
    }

    private static JSONArray workplaces(String email) throws Exception {
        // Lists the workplaces of the account, using a fresh access token from login.
        return post("settings/getLocations", "accessToken", login(email).getString("accessToken")).getJSONArray("locations");
    }

    // The device's last known position, as the GPS reports it.
    private static void locate(double latitude, double longitude) {
        // The fix is stamped with the current time and GPS is enabled before it is reported, so
        // the manager holds a recent, enabled last location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    // The screen the given one starts, once its reply from the server is in.
    private static Intent started(Activity a) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        // peekNextStartedActivity leaves the intent in place while polling, and the
        // getNextStartedActivity call below then consumes it.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Builds whichever activity the intent names and passes the intent, so its extras reach the
     * new screen.
     */
    private static Activity build(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    // The picker the host just started for a result.
    private static Activity opened(Activity host) throws Exception {
        // Pickers are opened on the click itself, so there is no wait.
        return build(shadowOf(host).getNextStartedActivity());
    }

    // Hands the finished picker's result back to the host, as the system does.
    private static void returnResult(Activity host, Activity picker) {
        // The picker must have finished, as on a device, before its result counts.
        assertTrue(picker.isFinishing());
        // The picker's own intent is the one the host started it with, which lets Robolectric
        // match the result to the host's request code.
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Sets the text of the inner field, which runs the screen's text listeners the same way typing
     * would.
     */
    static void type(Activity a, int id, String text) {
        ((DeletableEditText) a.findViewById(id)).editText.setText(text);
    }

    // The header's right button.
    static void next(Activity a, int headerId) {
        // The header's right button is the wizard's next or done action.
        press(((HeaderLayout) a.findViewById(headerId)).rightButton);
    }

    static boolean enabled(Activity a, int headerId) {
        // The button counts as enabled only while its click box is visible.
        return ((HeaderLayout) a.findViewById(headerId)).rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility() == View.VISIBLE;
    }

    // Icon buttons and spinners take taps on a click box laid over them.
    static void hit(View button) {
        // Icon buttons have one click box id and spinners another; whichever exists is clicked.
        View box = button.findViewById(R.id.widgetImageButtonIconText_View_clickBox);
        (box != null ? box : button.findViewById(R.id.widgetSpinner_View_clickBox)).performClick();
    }

    // Check boxes act on the touch of their face.
    static void check(View box) {
        // The face is the box's first child.
        tap(((CustomCheckBox) box).getChildAt(0));
    }
    // The phone's address book: Kim Bo with a number, Kim Dal with an e-mail, Lee Cho with a number.
    public static class PhoneBook extends AppTest.Provider {
        /**
         * Each row holds a contact id, a name, a phone number and an e-mail, with null where the
         * person has none.
         */
        private static final String[][] PEOPLE = {{"1", "Kim Bo", "010-1111-2222", null}, {"2", "Kim Dal", null, "dal@a.com"}, {"3", "Lee Cho", "010-3333-4444", null}};

        /**
         * A path of exactly /contacts lists ids and names. Any other path returns one data1 column
         * for the person whose id is args[0]: the phone number when the path ends in "phones",
         * otherwise the e-mail. A person with no such value gives an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean people = uri.getPath().equals("/contacts");
            MatrixCursor rows = new MatrixCursor(people ? new String[] {"_id", "display_name"} : new String[] {"data1"});
            for (String[] person : PEOPLE) {
                String value = uri.getPath().endsWith("phones") ? person[2] : person[3];
                if (people) rows.addRow(new Object[] {person[0], person[1]});
                else if (person[0].equals(args[0]) && value != null) rows.addRow(new Object[] {value});
            }
            return rows;
        }
    }
}
