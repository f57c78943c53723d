/*
 * Robolectric tests for the schedule policy settings screen, reached from the main screen's
 * settings tab by a newly signed-up owner. Each test uses its own email, so the policies stored on
 * the server stay apart. The first test changes the days, times and radii in their picker
 * activities and hands each result back with returnResult. It then flips two toggles, saves, and
 * reads the stored policy back from the server through policy(). The second test checks that Done
 * is shown only while the screen differs from the saved policy, and the third draws the time
 * wheels into bitmaps and counts their dark pixels.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.core.HeaderLayout;
import app.core.WheelView;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityWorkingDayPicker;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

@RunWith(RobolectricTestRunner.class)
public class SchedulePolicyTest extends SettingsTest {

    /**
     * Logs in again through token() on every call, then takes the attendPolicy object from the
     * reply, so it always reflects what the server holds after the save.
     */
    private static JSONObject policy(String email) throws Exception {
        return post("settings/getAttendPolicy", "accessToken", token(email)).getJSONObject("attendPolicy");
    }

    /**
     * Reads the text of the section TextView inside a spinner row; the assertions below expect
     * every shown line to end with a newline.
     */
    private static String spinnerText(ActivityMain main, int spinner) {
        return shownText(main.findViewById(spinner).findViewById(R.id.widgetSpinner_TextView_section));
    }

    // Taps a row of the policy that opens a picker, and returns the picker's intent.
    private static Intent openPicker(ActivityMain main, int spinner) {
        // getNextStartedActivity removes the intent it returns, so call this once per tap to get
        // the picker that this tap started.
        main.findViewById(spinner).findViewById(R.id.widgetSpinner_View_clickBox).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void changesDaysTimesRadiusAndTogglesAndSavesThem() throws Exception {
        signUpOwner("policy1@a.com", "Acme");
        signIn("policy1@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageSchedule, FragmentSetting_SchedulePolicy.class);
        // A new owner starts with weekdays and 9 to 6 in the short day format; the date text
        // changes to full day names once a pick has come back.
        assertEquals("Mon, Tue, Wed, Thu, Fri\n", spinnerText(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_date));
        assertEquals("09:00 AM\n06:00 PM\n", spinnerText(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_time));

        // The picker is built from the exact intent the fragment started, so it gets the extras
        // the fragment put in it.
        Intent toDays = openPicker(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_date);
        ActivityWorkingDayPicker days = Robolectric.buildActivity(ActivityWorkingDayPicker.class, toDays).setup().get();
        ((ListView) days.findViewById(R.id.activityWorkingdayPicker_ListView)).performItemClick(null, 6, 6);
        // The right header button sets the picker's result; returnResult then delivers that code
        // and intent to main.
        press(((HeaderLayout) days.findViewById(R.id.activityWorkingdayPicker_WriteHeaderButtonGroup)).rightButton);
        returnResult(days, main, toDays);

        Intent toTimes = openPicker(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_time);
        // The controller is kept so that recreate() can be called below; only get() is needed from
        // the other pickers.
        ActivityController<ActivityWorkingTimePicker> turning = Robolectric.buildActivity(ActivityWorkingTimePicker.class, toTimes).setup();
        ActivityWorkingTimePicker turned = turning.get();
        ((WheelView) turned.findViewById(R.id.activityWorkingTimePicker_WheelView_hh)).setCurrentItem(8);
        // Tapping leaveBox switches the wheels from the go time to the leave time. Hour row 8 set
        // before it becomes goHour 8, and rows 17 and 30 set after it become leave 17:30, as the
        // assertions show.
        turned.findViewById(R.id.activityWorkingTimePicker_LinearLayout_leaveBox).performClick();
        ((WheelView) turned.findViewById(R.id.activityWorkingTimePicker_WheelView_hh)).setCurrentItem(17);
        ((WheelView) turned.findViewById(R.id.activityWorkingTimePicker_WheelView_mm)).setCurrentItem(30);
        // Turning the phone builds the picker anew; the times set stay and can be confirmed.
        ActivityWorkingTimePicker times = turning.recreate().get();
        // The confirm is pressed on the recreated instance, not on turned, so the result comes
        // from the rebuilt picker.
        press(((HeaderLayout) times.findViewById(R.id.activityWorkingTimePicker_WriteHeaderButtonGroup)).rightButton);
        returnResult(times, main, toTimes);

        Intent toRadius = openPicker(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_goRadius);
        ActivityWorkingRadiusPicker radius = Robolectric.buildActivity(ActivityWorkingRadiusPicker.class, toRadius).setup().get();
        ListView levels = (ListView) radius.findViewById(R.id.activityWorkingRadiusPicker_ListView);
        // Position 2 is picked for the go radius and position 3, after the leaveBox switch, for
        // the leave radius; the saved values below show them as 200 and 500.
        levels.performItemClick(null, 2, 2);
        radius.findViewById(R.id.activityWorkingRadiusPicker_LinearLayout_leaveBox).performClick();
        levels.performItemClick(null, 3, 3);
        press(((HeaderLayout) radius.findViewById(R.id.activityWorkingRadiusPicker_WriteHeaderButtonGroup)).rightButton);
        returnResult(radius, main, toRadius);

        // Two toggle rows are flipped. They are checked only through the saved anywhere,
        // rankingAvailable and shareAvailable values.
        main.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_0).performClick();
        main.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_4).performClick();
        // Picking list position 6 added Saturday to the five weekdays, and the text now uses full
        // day names.
        assertEquals("Monday, Tuesday, Wednesday, Thursday, Friday, Saturday\n", spinnerText(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_date));
        assertEquals("08:00 AM\n05:30 PM\n", spinnerText(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_time));
        // The save goes through the header's right button; settle() waits until no progress dialog
        // shows, so the server has replied before policy() reads it.
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingSchedulePolicy_WriteHeaderButtonGroup)).rightButton);
        settle();

        JSONObject saved = policy("policy1@a.com");
        // The day set is read from the entry at index 1 of the goDays array, not from the top
        // level.
        assertEquals(126, saved.getJSONArray("goDays").getJSONObject(1).getInt("goDays"));
        assertEquals(8, saved.getInt("goHour"));
        assertEquals(17, saved.getInt("leaveHour"));
        assertEquals(30, saved.getInt("leaveMinute"));
        assertEquals(200, saved.getInt("goRadius"));
        assertEquals(500, saved.getInt("leaveRadius"));
        assertEquals(1, saved.getInt("anywhere"));
        assertEquals(0, saved.getInt("rankingAvailable"));
        assertEquals(1, saved.getInt("shareAvailable"));
        // After a save the screen is left, so its header group is no longer in the view tree.
        assertNull(main.findViewById(R.id.fragmentSettingSchedulePolicy_WriteHeaderButtonGroup));
    }

    /**
     * The button is compared with the saved policy, not merely with whether something was touched:
     * flipping the same toggle twice hides Done again.
     */
    @Test
    public void doneIsOffUntilSomethingDiffersFromTheSavedPolicy() throws Exception {
        signUpOwner("policy2@a.com", "Acme");
        signIn("policy2@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageSchedule, FragmentSetting_SchedulePolicy.class);
        // Visibility is read on the inner click box of the right button, since that view is the
        // one shown or hidden.
        View done = ((HeaderLayout) main.findViewById(R.id.fragmentSettingSchedulePolicy_WriteHeaderButtonGroup)).rightButton
                .findViewById(R.id.buttonText_View_clickBox);
        assertEquals(View.GONE, done.getVisibility());
        main.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_3).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        main.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_3).performClick();
        assertEquals(View.GONE, done.getVisibility());
    }

    // Drawn as a screen is, after the pre-draw pass, the wheels show their rows' digits.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTimeWheelsDrawTheirRows() throws Exception {
        signUpOwner("policy3@a.com", "Acme");
        signIn("policy3@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageSchedule, FragmentSetting_SchedulePolicy.class);
        Intent toTimes = openPicker(main, R.id.fragmentSettingSchedulePolicy_CustomSpinner_time);
        ActivityWorkingTimePicker times = Robolectric.buildActivity(ActivityWorkingTimePicker.class, toTimes).setup().get();
        // Dispatching the pre-draw pass before measuring is needed for the wheels to lay out rows;
        // otherwise there would be nothing to draw.
        times.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        for (int wheel : new int[] {R.id.activityWorkingTimePicker_WheelView_hh, R.id.activityWorkingTimePicker_WheelView_mm}) {
            View view = times.findViewById(wheel);
            // Bitmap.createBitmap throws on a zero width or height, so an unlaid-out wheel fails
            // here rather than at the count.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // A pixel counts as dark when it is not fully transparent and its red channel is below
            // 0x80. More than 100 such pixels are needed, so 101 passes and a 10 by 10 dark patch
            // does not.
            int dark = 0;
            for (int y = 0; y < bitmap.getHeight(); y++)
                for (int x = 0; x < bitmap.getWidth(); x++)
                    if (Color.alpha(bitmap.getPixel(x, y)) > 0 && Color.red(bitmap.getPixel(x, y)) < 0x80) dark++;
            assertTrue(dark > 100);
        }
    }
}
