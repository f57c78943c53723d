/*
 * Exercises the holiday list in settings and the separate picker activity it starts. The tests
 * cover adding a yearly holiday from the wheels, renaming and deleting a holiday, blocking one
 * with no title, and showing the server's message when the holiday was deleted after the list
 * loaded. The picker is its own activity, so each test takes the intent the main activity started,
 * builds the picker from it, and after saving hands the picker's result back with returnResult
 * before settling. Server state is checked directly through settings/getHolidays.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.WheelView;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityHolidayPicker;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest extends SettingsTest {

    /**
     * Reads the owner's holidays straight from the server, using a token got for the given e-mail,
     * without going through the UI.
     */
    private static JSONArray holidays(String email) throws Exception {
        return post("settings/getHolidays", "accessToken", token(email)).getJSONArray("holidays");
    }

    private static ListView list(ActivityMain main) {
        return (ListView) main.findViewById(R.id.fragmentSettingHoliday_ListView);
    }

    /**
     * Takes the last intent the main activity started and stores it in started[0], because
     * returnResult later needs that same intent to deliver the result. It then builds and sets up
     * the picker from that intent.
     */
    private static ActivityHolidayPicker openPicker(ActivityMain main, Intent[] started) {
        started[0] = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityHolidayPicker.class, started[0]).setup().get();
    }

    private static void title(ActivityHolidayPicker picker, String title) {
        ((DeletableEditText) picker.findViewById(R.id.activityHolidayPicker_EditTextDelete_title)).editText.setText(title);
    }

    private static HeaderLayout header(ActivityHolidayPicker picker) {
        return (HeaderLayout) picker.findViewById(R.id.activityHolidayPicker_WriteHeaderButtonGroup);
    }

    @Test
    public void addsAnEveryYearHolidayPickedOnTheWheels() throws Exception {
        signUpOwner("holiday1@a.com", "Acme");
        signIn("holiday1@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageHolidays, FragmentSetting_Holiday.class);
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingHoliday_WriteHeaderButtonGroup)).rightButton);
        Intent[] started = new Intent[1];
        ActivityHolidayPicker picker = openPicker(main, started);

        title(picker, "Founding Day");
        // This button switches the picker to a holiday that repeats every year, and the server
        // stores that as year 0.
        picker.findViewById(R.id.activityHolidayPicker_Button_holiday).performClick();
        ((WheelView) picker.findViewById(R.id.activityHolidayPicker_WheelView_month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.activityHolidayPicker_WheelView_day)).setCurrentItem(9);
        // The wheels count from zero, so items 4 and 9 are saved as month 5 and day 10, as the
        // asserts below check.
        press(header(picker).rightButton);
        // The picker's result reaches the list only through returnResult with the original intent.
        // settle then lets the save and the reload finish.
        returnResult(picker, main, started[0]);
        settle();

        JSONObject added = holidays("holiday1@a.com").getJSONObject(0);
        assertEquals("Founding Day", added.getString("title"));
        assertEquals(0, added.getInt("year"));
        assertEquals(5, added.getInt("month"));
        assertEquals(10, added.getInt("day"));
        waitFor(() -> shownText(list(main)).contains("Founding Day"));
    }

    @Test
    public void editsAndDeletesAHoliday() throws Exception {
        signUpOwner("holiday2@a.com", "Acme");
        // The holiday is created through the API before sign-in, so the list already has a row
        // when the screen first opens.
        post("settings/addHoliday", "accessToken", token("holiday2@a.com"), "title", "Old name", "year", "2030", "month", "3", "day", "1");
        signIn("holiday2@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageHolidays, FragmentSetting_Holiday.class);

        // Tapping row 0 opens the picker for the existing holiday instead of a new one.
        list(main).performItemClick(null, 0, 0);
        Intent[] started = new Intent[1];
        ActivityHolidayPicker picker = openPicker(main, started);
        title(picker, "New name");
        press(header(picker).rightButton);
        returnResult(picker, main, started[0]);
        settle();
        assertEquals("New name", holidays("holiday2@a.com").getJSONObject(0).getString("title"));

        list(main).performItemClick(null, 0, 0);
        // The same array slot is reused and now holds the intent from the second launch.
        picker = openPicker(main, started);
        // After the confirm, the deleted holiday stays on the server with enabled 0 but is gone
        // from the list, so the adapter count drops to 0.
        picker.findViewById(R.id.activityHolidayPicker_RelativeLayout_closeBox).performClick();
        confirm();
        returnResult(picker, main, started[0]);
        settle();
        assertEquals(0, holidays("holiday2@a.com").getJSONObject(0).getInt("enabled"));
        assertEquals(0, list(main).getAdapter().getCount());
    }

    @Test
    public void refusesAHolidayWithNoTitle() throws Exception {
        signUpOwner("holiday3@a.com", "Acme");
        signIn("holiday3@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageHolidays, FragmentSetting_Holiday.class);
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingHoliday_WriteHeaderButtonGroup)).rightButton);
        ActivityHolidayPicker picker = openPicker(main, new Intent[1]);
        picker.findViewById(R.id.activityHolidayPicker_Button_holiday).performClick();
        // The title is typed and then cleared, so a change back to empty must hide the save
        // button. The picker must not finish.
        title(picker, "Day");
        title(picker, "");
        assertEquals(View.GONE, header(picker).rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void showsTheServersMessageWhenTheHolidayIsGone() throws Exception {
        signUpOwner("holiday4@a.com", "Acme");
        post("settings/addHoliday", "accessToken", token("holiday4@a.com"), "title", "Old", "year", "2030", "month", "3", "day", "1");
        signIn("holiday4@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageHolidays, FragmentSetting_Holiday.class);
        // The holiday is deleted through the API after the list has loaded it, so the screen still
        // offers a row the server no longer has.
        post("settings/deleteHoliday", "accessToken", token("holiday4@a.com"), "holidayIdx",
                String.valueOf(holidays("holiday4@a.com").getJSONObject(0).getInt("idx")));

        list(main).performItemClick(null, 0, 0);
        Intent[] started = new Intent[1];
        ActivityHolidayPicker picker = openPicker(main, started);
        title(picker, "New");
        press(header(picker).rightButton);
        returnResult(picker, main, started[0]);
        settle();
        // The toast shows the server's own message text, not a string held by the app.
        assertEquals("This holiday no longer exists.", toastText());
    }
}
