/*
 * Tests the home tab's check-in and check-out button. Each test sets up an owner, workplaces and
 * the device's GPS fix through the HomeTest helpers, opens the main screen and waits for the
 * header's right button to show the expected label. It then presses that button and inspects the
 * WorkingStartFinishDialog that ActivityMain.getWorkingDialog hands back. Results are checked
 * twice: on screen (dialog title, place rows, toast, button label) and on the server through
 * attendState. Check-ins away from registered places leave the dialog through an intent to
 * ActivityLocation_1_list. The test then builds ActivityLocation_2_marking itself to finish the
 * flow.
 */
package vh.frl.checman.fragment.menu1_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import app.core.CurrentUser;
import app.core.CustomTextButton;
import app.core.HeaderLayout;
import app.core.ShiftRecord;
import app.core.WorkingStartFinishDialog;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.location.ActivityLocation_1_list;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

@RunWith(RobolectricTestRunner.class)
public class WorkingStartFinishTest extends HomeTest {

    /**
     * The dialog fills its place list after it opens, so this waits until the adapter exists and
     * has at least one row before any row is read.
     */
    private static ListView places(WorkingStartFinishDialog dialog) throws Exception {
        ListView list = dialog.findViewById(R.id.widgetWorkingStartFinish_ListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static String title(WorkingStartFinishDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.widgetWorkingStartFinish_TextView_title)).getText().toString();
    }

    /**
     * Builds a fresh row from the adapter (no recycled view) instead of reading a laid-out child.
     * HomeTest.texts therefore sees a view that is not on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void startsWorkAtTheNearestPlaceAndRefusesOneOutOfRange() throws Exception {
        signUpOwner("start@home.test", "Start Co");
        CurrentUser owner = signIn("start@home.test", "secret1");
        // Branch is added first but is farther away. The row order checked below shows the dialog
        // sorts places by distance, not by when they were added.
        workplace(owner.text, "Branch", 37.51, 127.0);
        workplace(owner.text, "HQ", 37.5, 127.0);
        // The device sits 0.0001° of latitude north of HQ, about 11 m, and 0.0099° south of
        // Branch, about 1.1 km. These are the two distances the rows show.
        placeDevice(37.5001, 127.0);
        ActivityMain main = openHome().get();
        CustomTextButton button = FragmentMypage.getInstance().getHeaderButtonGroup().rightButton;
        waitFor(() -> "Check in".equals(button.getText()));

        press(button);
        WorkingStartFinishDialog dialog = ActivityMain.getWorkingDialog(main);
        ListView list = places(dialog);
        assertEquals("Check in now?", title(dialog));
        assertEquals("HQ\n11 m\n", texts(row(list, 0)));
        assertEquals("Branch\n1.1 km\n", texts(row(list, 1)));

        // Branch lies beyond the 100 m the toast names, so the tap is refused. No check-in reaches
        // the server, as the missing lastAttend shows.
        row(list, 1).performClick();
        assertEquals("You are too far from Branch (1.1 km away, allowed 100 m).", toastText());
        assertFalse(attendState(owner.text).has("lastAttend"));

        // HQ, at 11 m, is inside the radius. The check-in succeeds, the dialog closes and the
        // header flips to "Check out".
        row(list, 0).performClick();
        waitFor(() -> "Check out".equals(button.getText()));
        assertEquals("Checked in for work.", toastText());
        assertFalse(dialog.isShowing());
        assertEquals("HQ", attendState(owner.text).getJSONObject("lastAttend").getString("title"));
    }

    @Test
    public void finishesWorkAndWillNotStartTwiceADay() throws Exception {
        signUpOwner("finish@home.test", "Finish Co");
        CurrentUser owner = signIn("finish@home.test", "secret1");
        int hq = workplace(owner.text, "HQ", 37.5, 127.0);
        // Checks in on the server before the screen opens, so home starts in the "Check out"
        // state.
        post("home/attendance", "accessToken", owner.text, "attend", "1", "locationIdx", String.valueOf(hq));
        placeDevice(37.5001, 127.0);
        ActivityMain main = openHome().get();
        CustomTextButton button = FragmentMypage.getInstance().getHeaderButtonGroup().rightButton;
        waitFor(() -> "Check out".equals(button.getText()));

        press(button);
        WorkingStartFinishDialog dialog = ActivityMain.getWorkingDialog(main);
        ListView list = places(dialog);
        assertEquals("Check out now?", title(dialog));
        row(list, 0).performClick();
        waitFor(() -> "Check in".equals(button.getText()));
        assertEquals("Checked out for the day.", toastText());
        // After a check-out, the server's last start-or-finish record is expected to carry type 2.
        assertEquals(2, attendState(owner.text).getJSONObject("lastAttendORLeave").getInt("type"));

        // A second press on the same day is refused by a toast alone. No new dialog is made, so
        // getWorkingDialog still returns the dialog from the check-out.
        press(button);
        assertEquals("You have already checked in today.", toastText());
        assertSame(dialog, ActivityMain.getWorkingDialog(main));
    }

    @Test
    public void willNotStartWithoutWorkingHours() throws Exception {
        // Joins through account/join directly instead of signUpOwner. This company has no working
        // hours, so pressing the button yields only a toast and no dialog.
        post("account/join", "type", "1", "email", "nohours@home.test", "password", "secret1", "companyName", "Open Co",
                "ceoFirstName", "Ann", "ceoLastName", "Lee");
        CurrentUser owner = signIn("nohours@home.test", "secret1");
        workplace(owner.text, "HQ", 37.5, 127.0);
        ActivityMain main = openHome().get();
        CustomTextButton button = FragmentMypage.getInstance().getHeaderButtonGroup().rightButton;
        waitFor(() -> "Check in".equals(button.getText()));

        press(button);
        assertEquals("No working hours are set yet. Ask your manager.", toastText());
        assertNull(ActivityMain.getWorkingDialog(main));
    }

    @Test
    public void aStartADayOldOffersOvertimeOrALateCheckOut() throws Exception {
        signUpOwner("late@home.test", "Late Co");
        CurrentUser owner = signIn("late@home.test", "secret1");
        workplace(owner.text, "HQ", 37.5, 127.0);
        // Records a check-in 30 hours in the past, in UTC, so the open start is over a day old.
        // The dialog then opens with the "not the usual check-out time" choice instead of the
        // place list.
        LocalDateTime start = LocalDateTime.now(ZoneOffset.UTC).minusHours(30);
        post("member/editAttendance", "accessToken", owner.text, "year", String.valueOf(start.getYear()), "month",
                String.valueOf(start.getMonthValue()), "day", String.valueOf(start.getDayOfMonth()), "topCreatedAt",
                start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        placeDevice(37.5001, 127.0);
        ActivityMain main = openHome().get();
        CustomTextButton button = FragmentMypage.getInstance().getHeaderButtonGroup().rightButton;
        waitFor(() -> "Check out".equals(button.getText()));

        press(button);
        WorkingStartFinishDialog late = ActivityMain.getWorkingDialog(main);
        waitFor(() -> title(late).startsWith("It is not the usual check-out time."));
        // Choosing overtime replaces the dialog with a new one, a normal check-out list.
        // Cancelling it leaves the check-in open for the second round.
        click(late.findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_overTime));
        WorkingStartFinishDialog overtime = ActivityMain.getWorkingDialog(main);
        assertNotSame(late, overtime);
        assertEquals("HQ\n11 m\n", texts(row(places(overtime), 0)));
        assertEquals("Check out now?", title(overtime));
        click(overtime.findViewById(R.id.widgetDialogCapture_ImageButtonIconText_cancel));

        press(button);
        WorkingStartFinishDialog again = ActivityMain.getWorkingDialog(main);
        waitFor(() -> title(again).startsWith("It is not the usual check-out time."));
        // The missed check-out choice closes the old start without any place tap. The header
        // returns to "Check in".
        click(again.findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_forgotChecking));
        waitFor(() -> "Check in".equals(button.getText()));
        assertEquals("Your missed check-out has been recorded.", toastText());
        assertEquals(2, attendState(owner.text).getJSONObject("lastAttendORLeave").getInt("type"));
    }

    @Test
    public void startsFinishesAndChecksInAwayFromRegisteredPlaces() throws Exception {
        signUpOwner("away@home.test", "Away Co");
        CurrentUser owner = signIn("away@home.test", "secret1");
        workplace(owner.text, "HQ", 37.5, 127.0);
        // The policy allows checking in anywhere. The device is then placed 0.1° north of HQ,
        // about 11 km, far outside the 100 m radii.
        post("settings/editAttendPolicy", "accessToken", owner.text, "goRadius", "100", "leaveRadius", "100", "anywhere", "1");
        placeDevice(37.6, 127.0);
        ActivityController<ActivityMain> home = openHome();
        ActivityMain main = home.get();
        HeaderLayout header = FragmentMypage.getInstance().getHeaderButtonGroup();
        waitFor(() -> "Check in".equals(header.rightButton.getText()));

        press(header.rightButton);
        WorkingStartFinishDialog dialog = ActivityMain.getWorkingDialog(main);
        places(dialog);
        View away = dialog.findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_checkOutOf);
        assertEquals("Check in outside the workplace\n", texts(away));
        click(away);
        // The off-place button sends the app to the location list. The mode passed for a check-in
        // from the dialog is 0.
        assertEquals(0, nextLocationMode(main));

        // The header's left button also opens the location list, this time with mode 2.
        press(header.leftButton);
        assertEquals(2, nextLocationMode(main));

        // The place the location list would pass on, built by hand. Its code is the idx the server
        // returned for the newly added client location, so the check-in can be matched to it.
        ShiftRecord place = new ShiftRecord();
        place.extra.latitude = 37.6001;
        place.extra.longitude = 127.0;
        place.extra.title = "Client";
        place.code = post("home/addLocation", "accessToken", owner.text, "title", "Client", "latitude", "37.6001", "longitude",
                "127.0").getInt("locationIdx");
        ActivityLocation_2_marking marking = mark(0, place);
        click(marking.findViewById(R.id.activityLocationMarking_ImageButtonIconText_startWorking));
        waitFor(() -> marking.isFinishing());
        assertEquals("Checked in for work.", toastText());
        assertEquals(place.code, attendState(owner.text).getJSONObject("lastAttend").getInt("locationIdx"));

        // Pausing and resuming the home screen makes it reload the attend state, so the header
        // shows "Check out" after the check-in made on the other screen.
        home.pause().resume();
        waitFor(() -> "Check out".equals(header.rightButton.getText()));
        press(header.rightButton);
        WorkingStartFinishDialog finish = ActivityMain.getWorkingDialog(main);
        places(finish);
        click(finish.findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_checkOutOf));
        // For a check-out, the off-place button opens the location list with mode 1. The same mode
        // is then handed to the place screen.
        assertEquals(1, nextLocationMode(main));
        ActivityLocation_2_marking leave = mark(1, place);
        click(leave.findViewById(R.id.activityLocationMarking_ImageButtonIconText_finishWorking));
        waitFor(() -> leave.isFinishing());
        assertEquals("Checked out for the day.", toastText());
        assertEquals(2, attendState(owner.text).getJSONObject("lastAttendORLeave").getInt("type"));
    }

    /**
     * Pops the next activity the main screen started, asserts it is the location list and returns
     * its LOCATION_MODE. If the extra is absent, it returns -1.
     */
    private static int nextLocationMode(ActivityMain main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLocation_1_list.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("LOCATION_MODE", -1);
    }

    // The place screen as the location list opens it for a place in range.
    private static ActivityLocation_2_marking mark(int mode, ShiftRecord place) {
        // Builds the place screen with the two extras the location list would set, then runs it
        // through setup so its buttons exist and can be clicked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLocation_2_marking.class);
        intent.putExtra("LOCATION_MODE", mode);
        intent.putExtra("DATA_CMLOCATION", place);
        return Robolectric.buildActivity(ActivityLocation_2_marking.class, intent).setup().get();
    }
}
