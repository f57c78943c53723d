/*
 * Robolectric tests for the workplaces settings screen. openWorkplaces creates an owner plus one
 * head-office location through the API before signing in, so the list starts with one row.
 * openFirst opens that row's detail activity and hands the starting intent back through an array.
 * The tests edit and save a workplace, delete one after a confirm, and add one through the map and
 * the category list. Each reads the server's location list with workplaces() and checks the list
 * shown once the results are handed back.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.ShiftRecord;
import app.core.SpinnerField;
import app.core.StrokeCheckBox;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.join.ActivityJoin_05_Map;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

@RunWith(RobolectricTestRunner.class)
public class WorkingPlaceTest extends SettingsTest {

    /**
     * Logs in again on every call and returns the locations array; index 0 is the workplace made
     * in openWorkplaces and index 1 one added later in a test.
     */
    private static JSONArray workplaces(String email) throws Exception {
        return post("settings/getLocations", "accessToken", token(email)).getJSONArray("locations");
    }

    // The owner's company with one workplace, an office, signed in on the workplaces screen.
    private static ActivityMain openWorkplaces(String email) throws Exception {
        signUpOwner(email, "Acme");
        // The location is created with isMain 1, which is why the head-office checkbox starts
        // ticked on the detail screen.
        post("settings/addLocation", "accessToken", token(email), "latitude", "37.5", "longitude", "127.0", "title", "Main Office",
                "address", "1 Main St", "categoryDepth", "1", "categoryIdx", "1", "isMain", "1");
        // Signing in comes after the location is added, so the app loads a list that already
        // contains it.
        signIn(email, "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_ManageSites, FragmentSetting_WorkingPlace.class);
        return main;
    }

    // Taps the first workplace of the list and opens its detail screen.
    private static ActivitySetting_WorkingPlace_Detail openFirst(ActivityMain main, Intent[] started) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        // The first child view is passed along with position and id 0 for the tapped row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The started intent is stored in started[0] because callers later need it for
        // returnResult from the detail screen back to main.
        started[0] = shadowOf(main).getNextStartedActivity();
        ActivitySetting_WorkingPlace_Detail detail = Robolectric.buildActivity(ActivitySetting_WorkingPlace_Detail.class, started[0]).setup().get();
        // settle() waits until the detail screen's own requests have replied before the fields are
        // read.
        settle();
        return detail;
    }

    @Test
    public void opensAWorkplaceAndSavesItsPhoneAndHeadOfficeFlag() throws Exception {
        ActivityMain main = openWorkplaces("place1@a.com");
        Intent[] started = new Intent[1];
        ActivitySetting_WorkingPlace_Detail detail = openFirst(main, started);
        assertEquals("Main Office", ((TextView) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_title)).getText().toString());
        // No one has checked in yet, so the check-in line shows zero staff.
        assertEquals("0 staff checked in here", ((TextView) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_checkinInfo1)).getText().toString());

        StrokeCheckBox headOffice = (StrokeCheckBox) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_CheckBoxIconTextStroke_headerOffice);
        assertTrue(headOffice.isChecked());
        // The tap goes to the checkbox's first child, and clearing the tick is what makes the
        // saved isMain 0.
        tap(headOffice.getChildAt(0));
        idle();
        ((DeletableEditText) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_EditTextDelete_phone)).editText.setText("02-123-4567");
        // Saving sends the phone and the head-office flag; the detail screen then finishes, as the
        // last assertion checks.
        press(((HeaderLayout) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_WriteHeaderButtonGroup)).rightButton);
        settle();
        assertEquals("02-123-4567", workplaces("place1@a.com").getJSONObject(0).getString("phoneNumber"));
        assertEquals(0, workplaces("place1@a.com").getJSONObject(0).getInt("isMain"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deletesAWorkplaceAfterTheConfirm() throws Exception {
        ActivityMain main = openWorkplaces("place2@a.com");
        Intent[] started = new Intent[1];
        ActivitySetting_WorkingPlace_Detail detail = openFirst(main, started);
        // The close box first asks for a confirm; confirm() presses the positive button of the
        // latest alert dialog and waits for the reply.
        detail.findViewById(R.id.activitySettingWorkingPlaceDetail_RelativeLayout_closeBox).performClick();
        confirm();
        assertEquals(0, workplaces("place2@a.com").length());
        assertTrue(detail.isFinishing());

        // Handing the finished detail screen's result to main makes the list reload, and it is
        // empty afterwards.
        returnResult(detail, main, started[0]);
        settle();
        assertEquals(0, ((ListView) main.findViewById(R.id.fragmentHeaderListview_ListView)).getAdapter().getCount());
    }

    @Test
    public void addsAWorkplacePickedOnTheMap() throws Exception {
        ActivityMain main = openWorkplaces("place3@a.com");
        // The right header button on the list screen starts the map activity used to pick a point.
        press(((HeaderLayout) main.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup)).rightButton);
        Intent toMap = shadowOf(main).getNextStartedActivity();
        ActivityJoin_05_Map map = Robolectric.buildActivity(ActivityJoin_05_Map.class, toMap).setup().get();
        // A long click on the map stands for the user choosing a spot at these coordinates.
        map.onMapLongClick(new LatLng(37.51, 127.02));
        HeaderLayout mapHeader = (HeaderLayout) map.findViewById(R.id.activityJoinMap_WriteHeaderButtonGroup);
        // Done is pressed only once it is shown; pressing it earlier would not be taken.
        waitFor(() -> mapHeader.rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility() == View.VISIBLE);
        press(mapHeader.rightButton);
        press(mapHeader.rightButton);

        // After the two presses the map has started the detail screen for the chosen point, and
        // its intent is read here.
        Intent toDetail = shadowOf(map).getNextStartedActivity();
        ActivitySetting_WorkingPlace_Detail detail = Robolectric.buildActivity(ActivitySetting_WorkingPlace_Detail.class, toDetail).setup().get();
        ((DeletableEditText) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_EditTextDelete_workingPlaceName)).editText.setText("Cafe Two");
        // Tapping the category spinner starts the category list; pickCategory picks main row 1 and
        // sub row 1, which the server stores as category2Idx 202.
        detail.findViewById(R.id.activitySettingWorkingPlaceDetail_CustomSpinner_category).findViewById(R.id.widgetSpinner_View_clickBox).performClick();
        pickCategory(detail, 1, 1);
        press(((HeaderLayout) detail.findViewById(R.id.activitySettingWorkingPlaceDetail_WriteHeaderButtonGroup)).rightButton);
        settle();
        JSONArray places = workplaces("place3@a.com");
        // The new workplace is the second entry, after the office made in openWorkplaces.
        assertEquals(2, places.length());
        assertEquals("Cafe Two", places.getJSONObject(1).getString("title"));
        assertEquals(202, places.getJSONObject(1).getInt("category2Idx"));

        // Results are passed back in order, detail to map and then map to main, before the list is
        // reloaded and shows two rows.
        returnResult(detail, map, toDetail);
        returnResult(map, main, toMap);
        settle();
        assertEquals(2, ((ListView) main.findViewById(R.id.fragmentHeaderListview_ListView)).getAdapter().getCount());

        // A place found with a category that is not loaded yet opens with the category still to pick.
        ShiftRecord found = (ShiftRecord) toDetail.getSerializableExtra("CM_LOCATION");
        // The record read from toDetail is given a startHour of 999, and a new detail screen is
        // then built from the same intent.
        found.startHour = 999;
        ActivitySetting_WorkingPlace_Detail early = Robolectric.buildActivity(ActivitySetting_WorkingPlace_Detail.class, toDetail).setup().get();
        // The category spinner has no selected text, so the category still has to be picked.
        assertNull(((SpinnerField) early.findViewById(R.id.activitySettingWorkingPlaceDetail_CustomSpinner_category)).getSelectedText());
    }
}
