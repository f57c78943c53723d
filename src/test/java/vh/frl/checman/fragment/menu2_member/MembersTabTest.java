/*
 * Tests the members tab and the screens it opens: the day list of all staff, a member's month,
 * holiday toggles, location requests, and corrections of start and finish times. Each test builds
 * its company through post calls, then signs in so the main screen opens as that user. To reach
 * earlier days, startedDaysAgo moves the company's recorded start back by rewriting the server's
 * private store through reflection. ListView rows exist only after layout, so row lookups go
 * through layOut first. Screens started for a result are caught by opened and fed back by
 * returned. These two share the static started field and must run in that order.
 */
package vh.frl.checman.fragment.menu2_member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.core.CurrentUser;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.WheelView;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityHomeMemberList;
import vh.frl.checman.activity.util.ActivityTodayWord;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

@RunWith(RobolectricTestRunner.class)
public class MembersTabTest extends AppTest {

    // A company whose every day is a working day, signed in as its manager.
    private static CurrentUser company(String owner) throws Exception {
        // Every company here is named "Acme" and signed in with "secret1". Helpers below sign in
        // again with that password.
        signUpOwner(owner, "Acme");
        CurrentUser manager = signIn(owner, "secret1");
        post("settings/editAttendPolicy", "accessToken", manager.text, "goDays", "127");
        return manager;
    }

    // The stand-in starts a company now; moving its start back lets the screens go to earlier days.
    @SuppressWarnings("unchecked")
    private static void startedDaysAgo(CurrentUser manager, int days) throws Exception {
        // Reads private fields by exact name from the server object. A renamed field fails with
        // NoSuchFieldException, not a false result.
        Object store = field(server, "store");
        Object group = ((Map<Integer, Object>) field(store, "groups")).get(manager.position);
        // The shift is counted in seconds: one day is 86400, so 3 days moves every timestamp back
        // by 259200.
        long shift = days * 86400L;
        // createdAt and policyCreatedAt are boxed Longs, so each is unboxed, shifted and written
        // back. Slot 3 of each goDays entry is changed in place inside its array.
        for (String name : new String[] {"createdAt", "policyCreatedAt"}) setField(group, name, (Long) field(group, name) - shift);
        for (long[] goDays : (List<long[]>) field(group, "goDays")) goDays[3] -= shift;
        // Only members of this manager's group move. Members of companies from other tests keep
        // their join times.
        for (Object member : (List<Object>) field(store, "members"))
            if (field(member, "groupIdx").equals(manager.position)) setField(member, "joinAt", (Long) field(member, "joinAt") - shift);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses. An
        // inherited field is not found this way.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /**
     * Opens the main screen and switches to tab 1. The day list loads after the switch, so this
     * waits for its adapter.
     */
    private static ActivityMain membersTab() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(main, 1);
        waitFor(() -> list(main).getAdapter() != null);
        return main;
    }

    private static ListView list(ActivityMain main) {
        return (ListView) main.findViewById(R.id.fragmentMemberList_ListView);
    }

    // A list's rows as laid out on a tall screen.
    private static String layOut(ListView list) {
        // A ListView creates child views only for rows that fit. Measuring it 480 px wide by 20000
        // px tall makes every row a child, so getChildAt and shownText see the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return shownText(list);
    }

    private static String rows(ActivityMain main) {
        return layOut(list(main));
    }

    /**
     * Lays the list out first so the children exist, then returns the index of the first row whose
     * shown text contains the given text. If none does, it fails and prints all rows.
     */
    private static int position(ActivityMain main, String text) {
        rows(main);
        ListView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) if (shownText(list.getChildAt(i)).contains(text)) return i;
        throw new AssertionError("no row with " + text + " in\n" + rows(main));
    }

    private static View row(ActivityMain main, String text) {
        return list(main).getChildAt(position(main, text));
    }

    // The app's icon buttons take clicks on their click box.
    private static void click(View button) {
        button.findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
    }

    private static String centerDate(ActivityMain main) {
        return shownText(main.findViewById(R.id.fragmentMemberList_TextView_centerDate));
    }

    // Runs a date change and waits for the new day's list.
    private static void changeDay(ActivityMain main, View button) throws Exception {
        click(button);
        // A day or month change swaps in a new adapter, so the caller must not read rows until it
        // is set.
        waitFor(() -> list(main).getAdapter() != null);
    }

    private static void confirm() {
        // Presses the positive button of the most recently shown AlertDialog. The dialog must
        // already be open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void managerSeesTheDayOfAllStaffAndMovesBetweenDays() throws Exception {
        CurrentUser manager = company("day@members.test");
        CurrentUser staff = joinStaff(manager, "day-staff@members.test", "Bob");
        // Bob checks in today, so his row shows the attended state while yesterday shows him
        // absent.
        post("home/attendance", "accessToken", staff.text, "attend", "1", "latitude", "37.5", "longitude", "127.0");
        CurrentUser night = joinStaff(manager, "night-staff@members.test", "Cy");
        startedDaysAgo(manager, 3);
        // Cy works the night from yesterday into today, so today holds a finish without a start.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String[] d = date(yesterday);
        // Cy's record runs from 22:00 yesterday to 00:00 today. Today therefore holds his finish
        // but no start, and his row shows the leave state.
        post("member/editAttendance", "accessToken", manager.text, "targetUserIdx", String.valueOf(night.idx), "checkInIdx", "-1", d[0], d[1], d[2], d[3],
                d[4], d[5], "topCreatedAt", String.format("%tF 22:00:00", yesterday), "bottomCreatedAt", String.format("%tF 00:00:00", Calendar.getInstance()));
        signIn("day@members.test", "secret1");
        ActivityMain main = membersTab();
        String today = centerDate(main);
        assertTrue(rows(main).contains("Ann Lee"));
        // State strings are format strings. Taking the part before the first "%" matches the row
        // whatever value was filled in.
        assertTrue(shownText(row(main, "Bob Kim")).contains(main.getString(R.string.state_attended).split("%")[0]));
        assertTrue(shownText(row(main, "Cy Kim")).contains(main.getString(R.string.state_leave).split("%")[0]));
        View left = main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate);
        View right = main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_rightDate);
        // The list opens on today, and the arrow to later days is hidden, so no day after today
        // can be reached.
        assertEquals(View.INVISIBLE, right.getVisibility());

        // Moving back a day works because the company was made to start 3 days ago. It also shows
        // the right arrow again.
        changeDay(main, left);
        assertFalse(today.equals(centerDate(main)));
        assertTrue(shownText(row(main, "Bob Kim")).contains(main.getString(R.string.attendState_absence)));
        assertEquals(View.VISIBLE, right.getVisibility());
        changeDay(main, right);
        assertEquals(today, centerDate(main));

        changeDay(main, left);
        changeDay(main, left);
        // After two steps back, the header's right button jumps straight to today instead of
        // stepping forward.
        press(((HeaderLayout) main.findViewById(R.id.fragmentMemberList_WriteHeaderButtonGroup)).rightButton);
        waitFor(() -> list(main).getAdapter() != null);
        assertEquals(today, centerDate(main));
    }

    @Test
    public void managerOpensAMembersMonthAndMovesBetweenMonths() throws Exception {
        CurrentUser manager = company("month@members.test");
        CurrentUser staff = joinStaff(manager, "month-staff@members.test", "Cy");
        Calendar now = Calendar.getInstance();
        worked(manager, staff.idx, now, "01:00:00", "03:30:00");
        // Moving the start back 40 days lets the left arrow reach the previous month.
        startedDaysAgo(manager, 40);
        signIn("month@members.test", "secret1");
        ActivityMain main = membersTab();
        Object dayList = list(main).getAdapter();
        int cy = position(main, "Cy Kim");
        // Tapping a member's row replaces the day list with that member's month. The wait needs an
        // adapter other than the day list's.
        list(main).performItemClick(list(main).getChildAt(cy), cy, cy);
        waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter() != dayList);
        assertTrue(shownText(main.findViewById(R.id.fragmentMemberList_WriteHeaderButtonGroup)).contains("Cy Kim"));
        // The worked day runs from 01:00 to 03:30, so the total reads 2 hours 30 minutes 0
        // seconds.
        assertTrue(rows(main).contains(main.getString(R.string.attendDetail_top_totalWorkingHours) + " 2\u00b0 30' 0\""));
        // The month list holds one row more than the month has days. For a 31-day month that is 32
        // rows.
        assertEquals(1 + now.getActualMaximum(Calendar.DAY_OF_MONTH), list(main).getAdapter().getCount());
        String month = centerDate(main);

        Object thisMonth = list(main).getAdapter();
        click(main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate));
        waitFor(() -> list(main).getAdapter() != thisMonth);
        // Steps the test's own calendar back one month so the expected row count matches the month
        // now shown. That month has no work, so its total is zero.
        now.add(Calendar.MONTH, -1);
        assertEquals(1 + now.getActualMaximum(Calendar.DAY_OF_MONTH), list(main).getAdapter().getCount());
        assertTrue(rows(main).contains(main.getString(R.string.attendDetail_top_totalWorkingHours) + " 0\u00b0 0' 0\""));
        assertFalse(month.equals(centerDate(main)));

        Object lastMonth = list(main).getAdapter();
        // Stepping forward again must show the first month's label, proving the two moves undo
        // each other.
        click(main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_rightDate));
        waitFor(() -> list(main).getAdapter() != lastMonth);
        assertEquals(month, centerDate(main));
    }

    @Test
    public void managerAsksAMemberWhereTheyAre() throws Exception {
        CurrentUser manager = company("where@members.test");
        joinStaff(manager, "where-staff@members.test", "Di");
        signIn("where@members.test", "secret1");
        ActivityMain main = membersTab();
        // Each member row has its own location-request button. Tapping it asks for confirmation
        // first, and only the confirmed request brings the success toast.
        click(row(main, "Di Kim").findViewById(R.id.adapterMemberList_ImageButtonIconText_requireCurrentLocation));
        assertEquals(main.getString(R.string.do_you_want_to_ask_current_location), shownText(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).trim());
        confirm();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.Successfully_asked), toastText());
    }

    @Test
    public void managerTurnsAMembersHolidayOnAndOff() throws Exception {
        CurrentUser manager = company("rest@members.test");
        joinStaff(manager, "rest-staff@members.test", "Ed");
        startedDaysAgo(manager, 2);
        signIn("rest@members.test", "secret1");
        ActivityMain main = membersTab();
        // The holiday is set on yesterday's list, reached because the company started 2 days ago.
        // The server is then queried for the same day.
        changeDay(main, main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String[] day = date(yesterday);

        row(main, "Ed Kim").findViewById(R.id.adapterMemberList_LinearLayout_holidayBox).performClick();
        assertEquals(main.getString(R.string.confirm_message_on_holiday), shownText(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).trim());
        confirm();
        // After confirming, the list reloads. The wait needs both the new adapter and the "on"
        // icon in Ed's row.
        waitFor(() -> list(main).getAdapter() != null && row(main, "Ed Kim").findViewById(R.id.adapterMemberList_ImageView_holidayOn).isShown());
        // The server now records the holiday for that day as 1. Turning it off below brings it
        // back to 0.
        assertEquals(1, dayOff(manager, day));

        row(main, "Ed Kim").findViewById(R.id.adapterMemberList_LinearLayout_holidayBox).performClick();
        assertEquals(main.getString(R.string.confirm_message_off_holiday), shownText(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).trim());
        confirm();
        waitFor(() -> list(main).getAdapter() != null && row(main, "Ed Kim").findViewById(R.id.adapterMemberList_ImageView_holidayOff).isShown());
        assertEquals(0, dayOff(manager, day));
    }

    // Ed's day off as the server now holds it.
    private static int dayOff(CurrentUser manager, String[] day) throws Exception {
        // Asks the server for the day's member list and returns dayOff from the first member whose
        // first name is Ed. If there is no Ed, the test fails.
        JSONObject reply = post("member/attendList", "accessToken", manager.text, day[0], day[1], day[2], day[3], day[4], day[5]);
        for (int i = 0; i < reply.getJSONArray("members").length(); i++) {
            JSONObject member = reply.getJSONArray("members").getJSONObject(i);
            if ("Ed".equals(member.getJSONObject("info").getString("firstName"))) return member.getInt("dayOff");
        }
        throw new AssertionError("no Ed");
    }

    @Test
    public void noDayBeforeTheCompanyStartedAndNoLocationAskWhenTheCompanyTurnedItOff() throws Exception {
        CurrentUser manager = company("first@members.test");
        joinStaff(manager, "first-staff@members.test", "Fay");
        post("settings/editAttendPolicy", "accessToken", manager.text, "locationRequestAvailable", "0");
        signIn("first@members.test", "secret1");
        ActivityMain main = membersTab();
        // With no startedDaysAgo, the company started today. The left arrow is hidden because
        // there is no earlier day to show.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate).getVisibility());
        // With locationRequestAvailable set to 0, the row's location-request button is not shown.
        assertFalse(row(main, "Fay Kim").findViewById(R.id.adapterMemberList_ImageButtonIconText_requireCurrentLocation).isShown());
    }

    private static String[] date(Calendar day) {
        // Returns key-value pairs ready to spread into post. Calendar.MONTH counts from 0, so 1 is
        // added: January gives "1".
        return new String[] {"year", String.valueOf(day.get(Calendar.YEAR)), "month", String.valueOf(day.get(Calendar.MONTH) + 1),
                "day", String.valueOf(day.get(Calendar.DAY_OF_MONTH))};
    }

    // A start and a finish of the manager (target -1) or of a member on a day, as the server keeps them.
    private static void worked(CurrentUser manager, int target, Calendar day, String from, String to) throws Exception {
        String[] d = date(day);
        // %tF writes the day as yyyy-MM-dd. The given times are appended to it, so a start and
        // finish are stored for that date.
        post("member/editAttendance", "accessToken", manager.text, "targetUserIdx", String.valueOf(target), "checkInIdx", "-1",
                d[0], d[1], d[2], d[3], d[4], d[5], "topCreatedAt", String.format("%tF ", day) + from, "bottomCreatedAt", String.format("%tF ", day) + to);
    }

    // A day of a user's month as the server now holds it.
    private static JSONObject dayOf(CurrentUser user, Calendar day) throws Exception {
        // Uses only the year and month pairs. The day picks its entry from checkIns by index, so
        // day 5 reads element 4.
        String[] d = date(day);
        return post("member/attendDetail", "accessToken", user.text, d[0], d[1], d[2], d[3])
                .getJSONArray("checkIns").getJSONObject(day.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private static String time(JSONObject day, int record) throws Exception {
        // In a day's states, record 0 is the start and record 1 the finish, as the corrections
        // below read them.
        return day.getJSONArray("states").getJSONObject(record).getString("createdAt");
    }

    // Picks a start or finish from the day's chooser.
    private static void choose(int row) {
        // The chooser is the latest dialog shown. Its list is laid out so the chosen row has a
        // view to click.
        ListView times = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widgetDialogAttendanceEdit_ListView);
        layOut(times);
        times.getChildAt(row).performClick();
    }

    private static void turnHour(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        ((WheelView) picker.findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_hour)).setCurrentItem(index);
    }

    private static void save(ActivityWorkingYearMonthDayTimePicker picker) {
        // The picker saves through its header's right button. The result is then read from whether
        // and how it finished.
        press(((HeaderLayout) picker.findViewById(R.id.activityWorkingYearMonthDayTimePicker_WriteHeaderButtonGroup)).rightButton);
    }

    // The signed-in user's own month, as the members tab or the own row opens it.
    private static ActivityMain ownMonth(boolean manager) throws Exception {
        // A staff member lands straight on their own month, while a manager lands on the day list
        // and must open their own row. Ann Lee is the owner's name.
        ActivityMain main = membersTab();
        if (!manager) return main;
        Object dayList = list(main).getAdapter();
        int own = position(main, "Ann Lee");
        list(main).performItemClick(list(main).getChildAt(own), own, own);
        waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter() != dayList);
        return main;
    }

    private static View todaysEditButton(ActivityMain main) {
        rows(main);
        // Row 0 of the month is the extra row, so the child at today's day-of-month index is
        // today's row.
        return list(main).getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).findViewById(R.id.adapterMemberDetailSection_ImageButtonIconText_edit);
    }

    private static String label(View button) {
        return shownText(button).trim();
    }

    /**
     * The last screen the main activity started for a result. opened sets it and returned reads
     * it, so returned must not run before opened.
     */
    private static ShadowActivity.IntentForResult started;

    // The screen the app started for a result, opened as Android would open it.
    private static <T extends Activity> T opened(ActivityMain main, Class<T> type) throws Exception {
        // The start is recorded after the click's work, so this waits for it. It then asserts the
        // target class and builds that screen from the same intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    // Hands a closed screen's result back to the main screen, as Android does.
    private static void returned(ActivityMain main, Activity screen) {
        // Delivers the screen's result code and data to the main activity as a result for the
        // intent that started it.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void staffAsksPermissionToCorrectADayWithAReason() throws Exception {
        CurrentUser manager = company("ask@members.test");
        joinStaff(manager, "ask-staff@members.test", "Gil");
        ActivityMain main = ownMonth(false);
        View edit = todaysEditButton(main);
        // Without permission, the staff member's edit button asks for permission instead of
        // editing.
        assertEquals(main.getString(R.string.button_editAsk), label(edit));
        click(edit);
        assertEquals(main.getString(R.string.editPermission_dialogMsg), shownText(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).trim());
        confirm();

        ActivityTodayWord reason = opened(main, ActivityTodayWord.class);
        ((DeletableEditText) reason.findViewById(R.id.activityTodayWord_EditTextDelete_todayWord)).editText.setText("I forgot to check in");
        press(((HeaderLayout) reason.findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup)).rightButton);
        returned(main, reason);
        waitFor(() -> ShadowToast.getLatestToast() != null && list(main).getAdapter() != null);
        assertEquals(main.getString(R.string.Successfully_asked), toastText());

        // The request is read from the manager's side to check its type, reason, day and month.
        JSONObject request = post("request/getRequests", "accessToken", manager.text).getJSONArray("requests").getJSONObject(0);
        Calendar today = Calendar.getInstance();
        assertEquals(2, request.getInt("type"));
        assertEquals("I forgot to check in", request.getString("message"));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), request.getInt("day"));
        assertEquals(today.get(Calendar.MONTH) + 1, request.getInt("month"));

        // Asked once, the day is not asked again.
        waitFor(() -> label(todaysEditButton(main)).equals(main.getString(R.string.button_editPermissionAsked)));
        // Clears old toasts so the next toastText can only be the new "already asked" message.
        ShadowToast.reset();
        click(todaysEditButton(main));
        assertEquals(main.getString(R.string.Already_asked), toastText());
        // No reason screen is started this time.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void managerCorrectsAStartTimeWithinTheNeighbouringRecords() throws Exception {
        CurrentUser manager = company("fix@members.test");
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        worked(manager, -1, yesterday, "01:00:00", "02:00:00");
        worked(manager, -1, today, "01:00:00", "03:30:00");
        startedDaysAgo(manager, 2);
        ActivityMain main = ownMonth(true);
        View edit = todaysEditButton(main);
        assertEquals(main.getString(R.string.button_edit), label(edit));
        click(edit);

        // Row 0 of the chooser is the start of the day.
        choose(0);

        ActivityWorkingYearMonthDayTimePicker picker = opened(main, ActivityWorkingYearMonthDayTimePicker.class);
        // The start cannot pass the finish at 03:30.
        Integer[] hours = picker.getHourOptions();
        // The start may not pass the 03:30 finish, so the last hour offered is 3.
        assertEquals(3, (int) hours[hours.length - 1]);
        // The index of hour 2 is looked up instead of assumed, because the options are limited by
        // the neighbouring records. The start becomes 02:00.
        turnHour(picker, Arrays.asList(hours).indexOf(2));
        save(picker);
        waitFor(() -> picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        assertTrue(time(dayOf(manager, today), 0).startsWith(String.format("%tF 02:00", today)));
        // A corrected day carries edited = 1 on the server.
        assertEquals(1, dayOf(manager, today).getInt("edited"));

        Object before = list(main).getAdapter();
        // Returning the result makes the month reload with a new adapter.
        returned(main, picker);
        waitFor(() -> list(main).getAdapter() != before);
    }

    @Test
    public void staffWithPermissionCorrectsTheirFinishTime() throws Exception {
        CurrentUser manager = company("allowed@members.test");
        CurrentUser staff = joinStaff(manager, "allowed-staff@members.test", "Jay");
        Calendar today = Calendar.getInstance();
        worked(manager, staff.idx, today, "01:00:00", "03:30:00");
        String[] day = date(today);
        // Gives Jay edit permission by asking for it and having the manager accept the first
        // pending request.
        post("member/editPermissionRequest", "accessToken", staff.text, day[0], day[1], day[2], day[3], day[4], day[5], "message", "late bus");
        post("request/acceptRequest", "accessToken", manager.text, "requestIdx",
                String.valueOf(post("request/getRequests", "accessToken", manager.text).getJSONArray("requests").getJSONObject(0).getInt("idx")));
        ActivityMain main = ownMonth(false);
        View edit = todaysEditButton(main);
        assertEquals(main.getString(R.string.button_edit), label(edit));
        click(edit);

        // Row 1 of the chooser is the finish.
        choose(1);

        ActivityWorkingYearMonthDayTimePicker picker = opened(main, ActivityWorkingYearMonthDayTimePicker.class);
        // The finish cannot go before the start at 01:00.
        assertEquals(1, (int) picker.getHourOptions()[0]);
        // The options begin at hour 1, the start, so index 4 is hour 5. The minutes stay at 30,
        // giving 05:30.
        turnHour(picker, 4);
        save(picker);
        waitFor(() -> picker.isFinishing());
        assertTrue(time(dayOf(staff, today), 1).startsWith(String.format("%tF 05:30", today)));
    }

    @Test
    public void managerAddsAMissingDayAtTheCompanyHours() throws Exception {
        CurrentUser manager = company("add@members.test");
        ActivityMain main = ownMonth(true);
        click(todaysEditButton(main));

        // With no record for today, the edit button goes straight to the picker. Saving unchanged
        // stores the hours the assertions expect, 09:00 and 18:00.
        ActivityWorkingYearMonthDayTimePicker picker = opened(main, ActivityWorkingYearMonthDayTimePicker.class);
        save(picker);
        waitFor(() -> picker.isFinishing());

        Calendar today = Calendar.getInstance();
        assertTrue(time(dayOf(manager, today), 0).startsWith(String.format("%tF 09:00", today)));
        assertTrue(time(dayOf(manager, today), 1).startsWith(String.format("%tF 18:00", today)));
    }

    @Test
    public void aRefusedCorrectionShowsTheServersMessageAndKeepsThePickerOpen() throws Exception {
        CurrentUser manager = company("refused@members.test");
        CurrentUser staff = joinStaff(manager, "refused-staff@members.test", "Hal");
        Calendar today = Calendar.getInstance();
        worked(manager, staff.idx, today, "01:00:00", "03:30:00");
        // The first state of the day is the start. Its idx is passed as CHECKIN_IDX.
        int start = dayOf(staff, today).getInt("idx");
        // The picker as the month opens it for the start, though no manager let Hal edit the day.
        String date = String.format("%tF", today);
        // Builds by hand the intent the month would send for editing the start. The limits run
        // from 00:00 to the 03:30 finish.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ActivityWorkingYearMonthDayTimePicker.class).putExtra("WORK_TYPE", 1).putExtra("CHECKIN_IDX", start)
                .putExtra("YEAR", today.get(Calendar.YEAR)).putExtra("MONTH", today.get(Calendar.MONTH) + 1).putExtra("DAY", today.get(Calendar.DAY_OF_MONTH))
                .putExtra("CREATEDAT_TOP", date + " 01:00:00").putExtra("MIN_ACTION_CREATEDAT", date + " 00:00:00").putExtra("MAX_ACTION_CREATEDAT", date + " 03:30:00");
        ActivityWorkingYearMonthDayTimePicker picker = Robolectric.buildActivity(ActivityWorkingYearMonthDayTimePicker.class, edit).setup().get();
        // Index 0 is the first allowed hour. The server refuses the save because Hal has no
        // permission, shows its message in a toast and the picker stays open.
        turnHour(picker, 0);
        save(picker);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Ask a manager for permission to edit this day first.", toastText());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theHomePageListsTheStaffByTeam() throws Exception {
        CurrentUser manager = company("home@members.test");
        // A type-3 join puts Ivy in this company's Sales team. Her pending join request is then
        // accepted by the manager.
        post("account/join", "type", "3", "groupIdx", String.valueOf(manager.position), "email", "home-staff@members.test",
                "password", "secret1", "myFirstName", "Ivy", "myLastName", "Kim", "teamName", "Sales", "position", "Clerk");
        post("request/acceptRequest", "accessToken", manager.text, "requestIdx",
                String.valueOf(post("request/getRequests", "accessToken", manager.text).getJSONArray("requests").getJSONObject(0).getInt("idx")));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.fragmentMypage_ListView);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 0);
        layOut(home);
        // The home list must be laid out before the member-list button inside its row can be found
        // and clicked.
        home.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_memberList).performClick();

        ActivityHomeMemberList members = opened(main, ActivityHomeMemberList.class);
        ListView list = (ListView) members.findViewById(R.id.main_lv);
        waitFor(() -> list.getAdapter().getCount() > 1);
        String shown = layOut(list);
        // The team heading must come before Ivy, and Ivy before the owner Ann, so the list groups
        // staff under their team. The full text is shown on failure.
        assertTrue(shown, shown.indexOf("Sales") >= 0 && shown.indexOf("Sales") < shown.indexOf("Ivy") && shown.indexOf("Ivy") < shown.indexOf("Ann"));
    }
}
