/*
 * Covers the my-info settings screen. The tests check which menu rows a joined staff member sees,
 * saving name, department, position and phone, uploading a face photo, and changing the password
 * through its own activity. They also cover logging out and switching the session to another
 * company the user belongs to. Edits are made in the fragment, saved through the header's right
 * button and a confirm, then checked against the server and against the user stored in
 * UserSession. The company switch first builds a user who belongs to two companies through the
 * API, before any screen opens.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.CurrentUser;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.ResponseParser;
import app.core.UserSession;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.activity.util.ActivityChangePasssword;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest extends SettingsTest {

    private static void type(ActivityMain main, int field, String text) {
        ((DeletableEditText) main.findViewById(field)).editText.setText(text);
    }

    // The signed-in user as the owner's staff list shows them, with their team.
    private static JSONObject me(String ownerEmail) throws Exception {
        // Matches members by the idx of the user stored in UserSession, not by name. It adds the
        // enclosing team's teamName to the returned object so the department can be checked, and
        // returns null if no team holds that user.
        JSONArray teams = post("settings/getMembers", "accessToken", token(ownerEmail)).getJSONArray("team");
        for (int t = 0; t < teams.length(); t++) {
            JSONArray members = teams.getJSONObject(t).getJSONArray("members");
            for (int m = 0; m < members.length(); m++)
                if (members.getJSONObject(m).getInt("idx") == UserSession.getCurrentUser(RuntimeEnvironment.getApplication()).idx)
                    return members.getJSONObject(m).put("teamName", teams.getJSONObject(t).getString("teamName"));
        }
        return null;
    }

    /**
     * Presses the header's right button and confirms. The edit screen counts as closed once the
     * first-name field can no longer be found.
     */
    private static void save(ActivityMain main) throws Exception {
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup)).rightButton);
        confirm();
        waitFor(() -> main.findViewById(R.id.firstname_edit) == null);
    }

    @Test
    public void staffSeesTheirRowsAndSavesTheirInfo() throws Exception {
        signUpOwner("info1@a.com", "Acme");
        // No signIn follows joinStaff, and the menu must show only the info/logout row and the
        // customer-service row, with two titles each.
        joinStaff(signIn("info1@a.com", "secret1"), "info1b@a.com", "Bo");
        ActivityMain main = openSettings();
        ListView menu = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        assertEquals(main.getString(R.string.Setting_title1_manageInfoLogout) + "\n" + main.getString(R.string.Setting_title2_manageInfoLogout) + "\n"
                + main.getString(R.string.Setting_title1_manageCustomerService) + "\n" + main.getString(R.string.Setting_title2_manageCustomerService) + "\n",
                shownText(menu));
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);

        type(main, R.id.firstname_edit, "Zoë");
        type(main, R.id.lastname_edit, "Park");
        // The department typed here must come back on the server as the member's teamName.
        type(main, R.id.fragmentSettingMyInfo_EditTextDelete_departmentName, "Sales");
        type(main, R.id.fragmentSettingMyInfo_EditTextDelete_position, "Clerk");
        type(main, R.id.fragmentSettingMyInfo_EditTextDelete_phoneNumber, "010-1111-2222");
        save(main);

        JSONObject me = me("info1@a.com");
        assertEquals("Zoë", me.getString("firstName"));
        assertEquals("Park", me.getString("lastName"));
        assertEquals("Clerk", me.getString("position"));
        assertEquals("Sales", me.getString("teamName"));
        assertEquals("Zoë", UserSession.getCurrentUser(main).firstName);
        // The phone number is kept in the session user's note field.
        assertEquals("010-1111-2222", UserSession.getCurrentUser(main).note);
    }

    @Test
    public void refusesAnEmptyNameOnTheScreen() throws Exception {
        signUpOwner("info6@a.com", "Acme");
        signIn("info6@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);
        // Clearing the last name is refused on the device. A toast appears after idle, and the
        // server keeps the last name from sign-up.
        type(main, R.id.lastname_edit, "");
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup)).rightButton);
        idle();
        assertEquals(main.getString(R.string.no_last_name), toastText());
        assertEquals("Lee", post("account/login", "email", "info6@a.com", "password", "secret1").getJSONObject("userInfo").getString("lastName"));
    }

    @Test
    public void uploadsAPhotoPickedFromTheAlbum() throws Exception {
        signUpOwner("info2@a.com", "Acme");
        signIn("info2@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);
        main.findViewById(R.id.fragmentSettingMyInfo_ImageViewFace).findViewById(R.id.widgetImageViewFace_ImageView_faceImage).performClick();
        pickFromAlbum(main);
        save(main);

        // After the save, the session user's pImage must point at a file the storage holds.
        assertStored(UserSession.getCurrentUser(main).pImage);
    }

    @Test
    public void changesThePasswordAndShowsTheServersRefusal() throws Exception {
        signUpOwner("info3@a.com", "Acme");
        signIn("info3@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);
        // On this screen the category spinner's click box starts the password-change activity,
        // which is built from the started intent.
        main.findViewById(R.id.fragmentSettingMyInfo_CustomSpinner_category).findViewById(R.id.widgetSpinner_View_clickBox).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityChangePasssword screen = Robolectric.buildActivity(ActivityChangePasssword.class, started).setup().get();
        DeletableEditText current = (DeletableEditText) screen.findViewById(R.id.activityChangePassword_EditTextDelete_currentPW);
        DeletableEditText fresh = (DeletableEditText) screen.findViewById(R.id.activityChangePassword_EditTextDelete_newPW);
        DeletableEditText again = (DeletableEditText) screen.findViewById(R.id.activityChangePassword_EditTextDelete_newPWCheck);
        HeaderLayout header = (HeaderLayout) screen.findViewById(R.id.activityChangePassword_WriteHeaderButtonGroup);
        TextView alert = (TextView) screen.findViewById(R.id.activityChangePassword_TextView_alert);

        current.editText.setText("wrong1");
        fresh.editText.setText("newpass1");
        again.editText.setText("newpass2");
        // When the two new entries differ, the not-match alert appears straight away, before any
        // press.
        assertEquals(screen.getString(R.string.alert_notMatch_pwd), alert.getText().toString());
        again.editText.setText("newpass1");
        // The new entries match but the current password is wrong, so the server's refusal text
        // appears in the same alert view.
        press(header.rightButton);
        settle();
        assertEquals("The current password is wrong.", alert.getText().toString());

        current.editText.setText("secret1");
        press(header.rightButton);
        settle();
        // With the correct current password the screen finishes, and the new password then logs in
        // with success 1.
        assertTrue(screen.isFinishing());
        assertEquals(1, post("account/login", "email", "info3@a.com", "password", "newpass1").getInt("success"));
    }

    @Test
    public void logsOutAfterTheConfirm() throws Exception {
        signUpOwner("info4@a.com", "Acme");
        signIn("info4@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);
        // After the confirm, the login activity is started, the stored user is cleared and the
        // main activity finishes.
        click(main.findViewById(R.id.fragmentSettingMyInfo_ImageButtonIconText_logout));
        confirm();
        assertEquals(ActivityLoginMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.getCurrentUser(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchesToAnotherCompanyOfMine() throws Exception {
        signUpOwner("info5@a.com", "Alpha");
        // The first company's group index is read from the position field of the user that signIn
        // returns.
        String alpha = String.valueOf(signIn("info5@a.com", "secret1").position);
        signUpOwner("info5b@a.com", "Beta");
        CurrentUser beta = signIn("info5b@a.com", "secret1");
        // Joins the first user to the second company as type 3, and the second owner accepts the
        // first listed request. The result is one account that belongs to two companies.
        post("account/join", "type", "3", "groupIdx", String.valueOf(beta.position), "email", "info5@a.com", "password", "secret1");
        post("request/acceptRequest", "accessToken", beta.text, "requestIdx",
                post("request/getRequests", "accessToken", beta.text).getJSONArray("requests").getJSONObject(0).getString("idx"));
        // Logs in with groupIdx set to the first company and saves the parsed summary in
        // UserSession, so settings open in that company.
        JSONObject login = post("account/login", "email", "info5@a.com", "password", "secret1", "groupIdx", alpha);
        UserSession.save(RuntimeEnvironment.getApplication(), ResponseParser.parseUserInfo(RuntimeEnvironment.getApplication(), login).summary);
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageInfoLogout, FragmentSettingMyInfo.class);
        main.findViewById(R.id.fragmentSettingMyInfo_TextView_companyPicker).performClick();
        settle();
        ListView groups = (ListView) main.findViewById(R.id.fragmentGetMyGroup_ListView);
        // The company picker lists both companies. Choosing position 1 switches the session to the
        // second company, which shows up in title3.
        assertEquals(2, groups.getAdapter().getCount());
        assertTrue(shownText(groups), shownText(groups).contains("Beta"));
        groups.performItemClick(null, 1, 1);
        settle();
        assertEquals("Beta", UserSession.getCurrentUser(main).title3);
    }
}
