/*
 * Drives the manager's requests tab end to end under Robolectric. Each test first builds server
 * state through post calls: an owner's company, staff sign-ups, time-correction requests or
 * workplace requests. It then signs the manager in again, builds ActivityMain and opens the tab at
 * index 2. From the list it opens a row, which replaces the list fragment with one of three
 * approval screens, chooses approve or refuse and presses the header's right button. Finally it
 * checks the toast and asks the server whether the answer took effect.
 */
package vh.frl.checman.fragment.menu3_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import app.core.CurrentUser;
import app.core.CustomRadioGroup;
import app.core.HeaderLayout;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class RequestsTabTest extends AppTest {

    /**
     * Creates an owner of a company named Acme and signs them in; the returned user's position is
     * what applies sends as groupIdx, so applicants join this owner's company.
     */
    private static CurrentUser company(String owner) throws Exception {
        signUpOwner(owner, "Acme");
        return signIn(owner, "secret1");
    }

    // A staff sign-up to the company, as the staff wizard sends it.
    private static void applies(CurrentUser manager, String email, String firstName) throws Exception {
        // Every applicant gets last name Kim, phone 010-5555 and team Sales, which the list and
        // detail checks below search for.
        post("account/join", "type", "3", "groupIdx", String.valueOf(manager.position), "email", email, "password", "secret1",
                "myFirstName", firstName, "myLastName", "Kim", "myPhoneNumber", "010-5555", "teamName", "Sales", "position", "Clerk", "codeV", "0");
    }

    /**
     * Waits for both the view and its adapter because they appear only after the tab switch; until
     * then list(main) can be null.
     */
    private static ActivityMain requestsTab() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(main, 2);
        waitFor(() -> list(main) != null && list(main).getAdapter() != null);
        return main;
    }

    /**
     * Looks up the header-list view of whichever fragment is showing; findViewById gives null
     * while no such view is attached.
     */
    private static ListView list(ActivityMain main) {
        return (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
    }

    /**
     * The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping it
     * counts only request rows, not headers.
     */
    private static int count(ActivityMain main) {
        return ((HeaderViewListAdapter) list(main).getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Measuring and laying out at an exact 480 px width and the given height makes the ListView
     * create child views for the rows that fit, and shownText reads only those. A height of 400
     * shows the first few rows, while 20000 reaches the end of the loaded rows.
     */
    private static String rows(ActivityMain main, int height) {
        ListView list = list(main);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return shownText(list);
    }

    // Taps the request at a row and waits for its screen's details.
    private static BaseFragment open(ActivityMain main, int row) throws Exception {
        // A null view is passed, so only the position, doubling as the id, reaches the item click
        // listener.
        list(main).performItemClick(null, row, row);
        // The detail screen replaces the list in the content frame; waiting until the frame no
        // longer holds FragmentRequest_List makes screen() return the new screen.
        waitFor(() -> !(screen(main) instanceof FragmentRequest_List));
        return screen(main);
    }

    /**
     * Callers cast the result to the approval screen type the opened row leads to.
     */
    private static BaseFragment screen(ActivityMain main) {
        return (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe);
    }

    // Picks approve (0) or refuse (1) and presses Done.
    private static void decide(ActivityMain main, CustomRadioGroup choice, int option) throws Exception {
        tap(choice.buttons.get(option).getChildAt(0));
        // Clears earlier toasts so the wait below reacts only to the toast this answer produces.
        ShadowToast.reset();
        // The header's id differs per approval screen, so headerOf picks it from the screen's
        // class.
        press(((HeaderLayout) screen(main).getView().findViewById(headerOf(screen(main)))).rightButton);
        // Waits for both a toast and the return to the list, so the server's reply has arrived
        // before the caller reads toastText.
        waitFor(() -> ShadowToast.getLatestToast() != null && screen(main) instanceof FragmentRequest_List);
    }

    /**
     * Any screen that is neither a joining nor an attendance approval is treated as the location
     * approval screen.
     */
    private static int headerOf(BaseFragment screen) {
        if (screen instanceof FragmentRequest_JoiningEmployeeApproval) return R.id.fragmentRequestingEmployeeRegistering_WriteHeaderButtonGroup;
        if (screen instanceof FragmentRequest_AttendanceApproval) return R.id.fragmentRequestAttendanceApproval_WriteHeaderButtonGroup;
        return R.id.activityRequestLocationApproval_WriteHeaderButtonGroup;
    }

    @Test
    public void pendingRequestsShowNewestFirstCountedOnTheTabAndPageOnScrolling() throws Exception {
        CurrentUser manager = company("list@requests.test");
        // Staff1 applies first and Staff22 last, so newest-first order puts Staff22 at the top.
        for (int i = 1; i <= 22; i++) applies(manager, "list" + i + "@requests.test", "Staff" + i);
        signIn("list@requests.test", "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View badge = main.findViewById(R.id.activityMain_CheckBoxNavigationButton_3).findViewById(R.id.layoutNavigation_TextView_badge);
        // The badge count arrives after setup, so it is read only once the badge is shown.
        waitFor(() -> badge.isShown());
        assertEquals("22", shownText(badge).trim());

        tap(main, 2);
        waitFor(() -> list(main).getAdapter() != null);
        // Only 20 of the 22 requests are loaded at first.
        assertEquals(20, count(main));
        String shown = rows(main, 400);
        // The >= 0 check makes sure Staff22 is shown at all; without it, a missing Staff22 gives
        // -1, which is below Staff21's index and would pass.
        assertTrue(shown, shown.indexOf("Staff22 Kim") >= 0 && shown.indexOf("Staff22 Kim") < shown.indexOf("Staff21 Kim"));
        // Laying out the whole list brings its end into view, which makes it fetch the next page;
        // this call's text is not used.
        rows(main, 20000);
        // 22 is the first 20 rows plus the 2 from the next page.
        waitFor(() -> count(main) == 22);
        assertTrue(rows(main, 20000).contains("Staff1 Kim"));
    }

    @Test
    public void managerApprovesAJoinRequestAndTheStaffCanLogIn() throws Exception {
        CurrentUser manager = company("join@requests.test");
        applies(manager, "join-staff@requests.test", "Jo");
        signIn("join@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_JoiningEmployeeApproval screen = (FragmentRequest_JoiningEmployeeApproval) open(main, 0);
        // The details load after the screen opens, so the test waits for the email before checking
        // the other fields.
        waitFor(() -> shownText(screen.getView()).contains("join-staff@requests.test"));
        assertTrue(shownText(screen.getView()).contains("010-5555"));
        assertTrue(shownText(screen.getView()).contains("Sales"));

        decide(main, FragmentRequest_JoiningEmployeeApproval.getRadioGroup(screen), 0);
        assertEquals(main.getString(R.string.Successfully_accepted), toastText());
        // A success value of 1 from the login endpoint shows the approved account can now sign in.
        assertEquals(1, post("account/login", "email", "join-staff@requests.test", "password", "secret1").getInt("success"));
        // With its only request answered, the list shows its empty view.
        waitFor(() -> main.findViewById(R.id.fragmentHeaderListview_TextView_empty).isShown());
    }

    @Test
    public void managerRefusesAJoinRequestAndTheStaffStaysOut() throws Exception {
        CurrentUser manager = company("nojoin@requests.test");
        applies(manager, "nojoin-staff@requests.test", "Kay");
        signIn("nojoin@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_JoiningEmployeeApproval screen = (FragmentRequest_JoiningEmployeeApproval) open(main, 0);
        decide(main, FragmentRequest_JoiningEmployeeApproval.getRadioGroup(screen), 1);
        assertEquals(main.getString(R.string.Successfully_refused), toastText());
        // Any success value other than 1 counts as the login being refused.
        assertTrue(1 != post("account/login", "email", "nojoin-staff@requests.test", "password", "secret1").getInt("success"));
    }

    // A staff member's request to correct today, as the month screen sends it.
    private static CurrentUser asksToCorrectToday(CurrentUser manager, String email) throws Exception {
        CurrentUser staff = joinStaff(manager, email, "Lu");
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to send a 1-based month.
        post("member/editPermissionRequest", "accessToken", staff.text, "year", String.valueOf(today.get(Calendar.YEAR)),
                "month", String.valueOf(today.get(Calendar.MONTH) + 1), "day", String.valueOf(today.get(Calendar.DAY_OF_MONTH)), "message", "I forgot");
        return staff;
    }

    private static JSONObject staffsToday(CurrentUser staff) throws Exception {
        Calendar today = Calendar.getInstance();
        // The checkIns array holds one entry per day starting at index 0, so the 15th is read at
        // index 14.
        return post("member/attendDetail", "accessToken", staff.text, "year", String.valueOf(today.get(Calendar.YEAR)),
                "month", String.valueOf(today.get(Calendar.MONTH) + 1)).getJSONArray("checkIns").getJSONObject(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    // The answer the staff member finds among their own requests.
    private static JSONObject answer(CurrentUser staff) throws Exception {
        // Reads the first entry of the staff member's own request list.
        return post("request/getRequests", "accessToken", staff.text).getJSONArray("requests").getJSONObject(0);
    }

    @Test
    public void managerApprovesATimeCorrectionWithAReasonAndTheStaffMayEdit() throws Exception {
        CurrentUser manager = company("fix@requests.test");
        CurrentUser staff = asksToCorrectToday(manager, "fix-staff@requests.test");
        signIn("fix@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_AttendanceApproval screen = (FragmentRequest_AttendanceApproval) open(main, 0);
        assertTrue(shownText(screen.getView()).contains("I forgot"));
        // The reason is set before deciding because Done stays hidden without one, as
        // aTimeCorrectionIsNotAnsweredWithoutAReason shows.
        FragmentRequest_AttendanceApproval.getReasonEditText(screen).editText.setText("Fine, fix it");
        decide(main, FragmentRequest_AttendanceApproval.getRadioGroup(screen), 0);
        assertEquals(main.getString(R.string.Successfully_accepted), toastText());

        // granted 1 marks today as open for the staff member to edit.
        assertEquals(1, staffsToday(staff).getInt("granted"));
        // The staff member sees an answer of type 4 that is complete with value 1 for accepted and
        // carries the manager's reason as its message.
        assertEquals(4, answer(staff).getInt("type"));
        assertEquals(1, answer(staff).getInt("complete"));
        assertEquals("Fine, fix it", answer(staff).getString("message"));
    }

    @Test
    public void managerRefusesATimeCorrectionWithAReason() throws Exception {
        CurrentUser manager = company("nofix@requests.test");
        CurrentUser staff = asksToCorrectToday(manager, "nofix-staff@requests.test");
        signIn("nofix@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_AttendanceApproval screen = (FragmentRequest_AttendanceApproval) open(main, 0);
        FragmentRequest_AttendanceApproval.getReasonEditText(screen).editText.setText("No");
        decide(main, FragmentRequest_AttendanceApproval.getRadioGroup(screen), 1);
        assertEquals(main.getString(R.string.Successfully_refused), toastText());

        // On refusal granted stays 0 and complete is 2, against 1 when accepted.
        assertEquals(0, staffsToday(staff).getInt("granted"));
        assertEquals(2, answer(staff).getInt("complete"));
    }

    @Test
    public void aTimeCorrectionIsNotAnsweredWithoutAReason() throws Exception {
        CurrentUser manager = company("why@requests.test");
        asksToCorrectToday(manager, "why-staff@requests.test");
        signIn("why@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_AttendanceApproval screen = (FragmentRequest_AttendanceApproval) open(main, 0);
        tap(FragmentRequest_AttendanceApproval.getRadioGroup(screen).buttons.get(0).getChildAt(0));
        HeaderLayout header = (HeaderLayout) screen.getView().findViewById(R.id.fragmentRequestAttendanceApproval_WriteHeaderButtonGroup);
        // An option is chosen but the reason is still empty, so the Done button's click box stays
        // GONE.
        assertEquals(View.GONE, header.rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility());
        FragmentRequest_AttendanceApproval.getReasonEditText(screen).editText.setText("ok");
        // Setting the text alone shows Done, with no wait in between.
        assertEquals(View.VISIBLE, header.rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility());
    }

    // A place a staff member checked in at and asked to make a workplace, as the map screens send it.
    private static int asksForAWorkplace(CurrentUser manager, String email) throws Exception {
        CurrentUser staff = joinStaff(manager, email, "Mo");
        int place = post("home/addLocation", "accessToken", staff.text, "area", "0", "latitude", "37.51", "longitude", "127.02",
                "title", "Corner Cafe", "address", "1 Main St", "categoryDepth", "1", "categoryIdx", "-1").getInt("locationIdx");
        // The check-in is what makes the approval screen report one employee checked in at this
        // place.
        post("home/checkIn", "accessToken", staff.text, "locationIdx", String.valueOf(place));
        post("settings/workplaceRequest", "accessToken", staff.text, "locationIdx", String.valueOf(place));
        return place;
    }

    private static boolean isWorkplace(CurrentUser manager, int place) throws Exception {
        // The trailing comma keeps place 12 from matching a location whose idx is 123, since
        // "idx":12, does not occur in "idx":123,.
        return post("home/getLocations", "accessToken", manager.text).getJSONArray("locations").toString().contains("\"idx\":" + place + ",");
    }

    @Test
    public void managerApprovesAWorkplaceRequest() throws Exception {
        CurrentUser manager = company("place@requests.test");
        int place = asksForAWorkplace(manager, "place-staff@requests.test");
        signIn("place@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_LocationApproval screen = (FragmentRequest_LocationApproval) open(main, 0);
        waitFor(() -> shownText(screen.getView()).contains("Corner Cafe"));
        assertTrue(shownText(screen.getView()).contains("1 Main St"));
        // The place's marker is still on the map when the screen comes back.
        List<?> markers = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "map"), "markers");
        assertEquals(1, markers.size());
        // Pausing and resuming the activity takes the screen through onPause and onResume; waiting
        // for isResumed lets the marker count be read after the resume has finished.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        waitFor(screen::isResumed);
        assertEquals(1, markers.size());
        // The count formatted into the screen's text is 1, the single check-in made in
        // asksForAWorkplace.
        assertTrue(shownText(screen.getView()).contains(String.format(main.getString(R.string.number_employees_checked_in), 1)));

        decide(main, FragmentRequest_LocationApproval.getRadioGroup(screen), 0);
        assertEquals(main.getString(R.string.Successfully_accepted), toastText());
        assertTrue(isWorkplace(manager, place));
    }

    @Test
    public void managerRefusesAWorkplaceRequest() throws Exception {
        CurrentUser manager = company("noplace@requests.test");
        int place = asksForAWorkplace(manager, "noplace-staff@requests.test");
        signIn("noplace@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_LocationApproval screen = (FragmentRequest_LocationApproval) open(main, 0);
        decide(main, FragmentRequest_LocationApproval.getRadioGroup(screen), 1);
        assertEquals(main.getString(R.string.Successfully_refused), toastText());
        // A refused request must not turn the place into one of the manager's locations.
        assertTrue(!isWorkplace(manager, place));
    }

    @Test
    public void aRequestAnsweredElsewhereShowsTheServersMessageAndLeaves() throws Exception {
        CurrentUser manager = company("twice@requests.test");
        applies(manager, "twice-staff@requests.test", "Ned");
        signIn("twice@requests.test", "secret1");
        ActivityMain main = requestsTab();
        FragmentRequest_JoiningEmployeeApproval screen = (FragmentRequest_JoiningEmployeeApproval) open(main, 0);
        // The manager answers the same request straight through the server while its screen is
        // still open, so the later Done reaches a request that has already been answered.
        post("request/acceptRequest", "accessToken", manager.text, "requestIdx",
                String.valueOf(post("request/getRequests", "accessToken", manager.text).getJSONArray("requests").getJSONObject(0).getInt("idx")));
        decide(main, FragmentRequest_JoiningEmployeeApproval.getRadioGroup(screen), 0);
        // The toast shows the server's message text, and decide has already waited for the screen
        // to go back to the list.
        assertEquals("This request has already been answered.", toastText());
    }
}
