/*
 * Each test drives the real login screens against the server from AppTest. Accounts are made with
 * direct posts, screens are built with Robolectric, fields are filled through the inner edit
 * texts, and header buttons are pressed only while shown as on. Screen changes are seen either as
 * the next started activity's intent, which the test then opens itself, or as the fragment in
 * ActivityMain's content frame. Each change is awaited with waitFor while the main looper runs.
 */
package vh.frl.checman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.CmProgressDialog;
import app.core.CurrentUser;
import app.core.CustomRadioGroup;
import app.core.CustomTextButton;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.RegistrationRequest;
import app.core.ResponseParser;
import app.core.UserSession;
import vh.frl.checman.AppTest;
import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityJoin_04_CompanyInfo;
import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;
import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;
import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls, idling the main looper, until the activity has started another one; the intent is
     * returned so the test can open that screen itself, since Robolectric only records the start.
     */
    private static Intent next(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * setup runs the activity through create, start and resume; a null intent leaves the launch
     * intent to Robolectric's default.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Text goes into the inner EditText so its watchers run as they do when a user types, and
     * buttons refresh their state.
     */
    private static void type(Activity a, int id, String text) {
        ((DeletableEditText) a.findViewById(id)).editText.setText(text);
    }

    private static CustomTextButton right(Activity a, int header) {
        return ((HeaderLayout) a.findViewById(header)).rightButton;
    }

    /**
     * The same visibility check press applies: a header button counts as on only while its click
     * box is visible.
     */
    private static boolean on(CustomTextButton button) {
        return button.findViewById(R.id.buttonText_View_clickBox).getVisibility() == View.VISIBLE;
    }

    /**
     * The fragment now in the main content frame, or null before any is shown.
     */
    private static Fragment shown(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe);
    }

    /**
     * Fills both fields and presses login without waiting; callers wait on the returned activity
     * or on the dialogs and session it leads to.
     */
    private static ActivityLoginMain logIn(String email, String password) {
        ActivityLoginMain login = open(ActivityLoginMain.class, null);
        type(login, R.id.activityLoginMain_EditTextDelete_ID, email);
        type(login, R.id.activityLoginMain_EditTextDelete_PW, password);
        press(right(login, R.id.activityLoginMain_WriteHeaderButtonGroup));
        return login;
    }

    @Test
    public void loginOpensMainOnHomeTab() throws Exception {
        // With one company for the address, the login goes straight to ActivityMain rather than to
        // a company list.
        signUpOwner("login1@test.example", "One Co");
        ActivityLoginMain login = logIn("login1@test.example", "secret1");
        Intent intent = next(login);
        assertEquals(ActivityMain.class.getName(), intent.getComponent().getClassName());
        // title3 of the saved user holds the company name.
        assertEquals("One Co", UserSession.getCurrentUser(app()).title3);

        ActivityMain main = open(ActivityMain.class, intent);
        // The home tab is index 0 of the radio group and shows FragmentMypage.
        waitFor(() -> shown(main) instanceof FragmentMypage);
        assertEquals(0, ((CustomRadioGroup) main.findViewById(R.id.activityMain_CustomRadioGroup)).getCheckedIndex());
    }

    @Test
    public void loginButtonStaysOffWithAnEmptyField() {
        ActivityLoginMain login = open(ActivityLoginMain.class, null);
        CustomTextButton button = right(login, R.id.activityLoginMain_WriteHeaderButtonGroup);
        // Both orders matter: only the ID filled keeps it off, both filled turns it on, and
        // clearing the ID turns it off again.
        type(login, R.id.activityLoginMain_EditTextDelete_ID, "someone@test.example");
        assertFalse(on(button));
        type(login, R.id.activityLoginMain_EditTextDelete_PW, "secret1");
        assertTrue(on(button));
        type(login, R.id.activityLoginMain_EditTextDelete_ID, "");
        assertFalse(on(button));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signUpOwner("wrongpw@test.example", "Wrong Co");
        ActivityLoginMain login = logIn("wrongpw@test.example", "nope123");
        // The progress dialog closing marks the reply as handled; only then is the toast text
        // checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The e-mail or password is wrong.", toastText());
        // A failed login neither starts a screen nor saves a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserSession.getCurrentUser(app()));
    }

    @Test
    public void severalCompaniesListThemAndPickingOneLogsIn() throws Exception {
        signUpOwner("two@test.example", "Alpha Co");
        // The same e-mail signed up twice gives one account in two companies.
        signUpOwner("two@test.example", "Beta Co");
        ActivityMain main = open(ActivityMain.class, next(logIn("two@test.example", "secret1")));
        waitFor(() -> shown(main) instanceof FragmentGetMyGroup);
        View page = shown(main).getView();
        assertEquals("You belong to 2 companies.", ((TextView) page.findViewById(R.id.fragmentGetMyGroup_TextView_info)).getText().toString());
        ListView list = (ListView) page.findViewById(R.id.fragmentGetMyGroup_ListView);
        assertEquals(2, list.getCount());
        // A list the server sends broken is a failure, not an empty success.
        assertEquals(-1, ResponseParser.parseGroupList(main, new JSONObject("{\"success\":1}")).status);
        // Position 1 is the second company, Beta Co, so the new session must name it.
        list.performItemClick(null, 1, 1);
        waitFor(() -> UserSession.getCurrentUser(app()) != null && shown(main) instanceof FragmentMypage);
        assertEquals("Beta Co", UserSession.getCurrentUser(app()).title3);
    }

    @Test
    public void unapprovedAndDeactivatedStaffSeeTheirAdmins() throws Exception {
        signUpOwner("admin@test.example", "Gate Co");
        CurrentUser owner = signIn("admin@test.example", "secret1");
        // signIn saved the owner's session; clearing it lets the final null check prove that the
        // staff logins saved nothing.
        UserSession.clearSession(app());
        // The staff member applies to the owner's company, whose idx is the owner's position, so
        // the request is still pending at the first login.
        post("account/join", "type", "3", "groupIdx", "" + owner.position, "email", "waiting@test.example", "password", "secret1");
        logIn("waiting@test.example", "secret1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.title_loginError_yet), shadowOf(dialog).getTitle().toString());
        // Ann Lee is the owner's name from signUpOwner, shown to the staff member in the dialog.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Ann Lee"));

        JSONObject request = post("request/getRequests", "accessToken", owner.text).getJSONArray("requests").getJSONObject(0);
        post("request/acceptRequest", "accessToken", owner.text, "requestIdx", "" + request.getInt("idx"));
        // Accepting and then setting active to 0 turns the member into a deactivated one, which
        // the second login must report.
        post("settings/setActiveMember", "accessToken", owner.text, "targetUserIdx", "" + request.getInt("userIdx"), "active", "0");
        logIn("waiting@test.example", "secret1");
        // Waits for a dialog other than the first, since the first stays the latest until the new
        // reply arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog off = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.error_inactivatedUser_title), shadowOf(off).getTitle().toString());
        assertTrue(shadowOf(off).getMessage().toString().contains("Ann Lee"));
        assertNull(UserSession.getCurrentUser(app()));
    }

    @Test
    public void findPasswordSetsANewOneWithTheMailedToken() throws Exception {
        signUpOwner("forgot@test.example", "Forgot Co");
        ActivityLoginMain login = open(ActivityLoginMain.class, null);
        login.findViewById(R.id.activityLoginMain_ImageButtonIconText_findPW).findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
        ActivityFindPasssword_1_basicInfo step1 = open(ActivityFindPasssword_1_basicInfo.class, next(login));
        type(step1, R.id.activityFindPassword1BasicInfo_EditTextDelete_email, "forgot@test.example");

        // The server mails the token; the stand-in prints it to its log.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is wrapped so every byte is still printed and also copied into log, where the
        // token is searched afterwards.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        Intent intent;
        try {
            press(right(step1, R.id.activityFindPasswordInput_WriteHeaderButtonGroup));
            intent = next(step1);
        } finally {
            // Restored in finally so a timeout or failed press does not leave later output being
            // copied.
            System.setOut(out);
        }
        // The token is the run of digits after the address in that printed line.
        Matcher token = Pattern.compile("reset token for forgot@test.example: (\\d+)").matcher(log.toString());
        assertTrue(token.find());

        ActivityFindPasssword_2_newPWInput step2 = open(ActivityFindPasssword_2_newPWInput.class, intent);
        CustomTextButton confirm = right(step2, R.id.activityFindPassword2newpw_WriteHeaderButtonGroup);
        TextView alert = (TextView) step2.findViewById(R.id.activityFindPassword2newpw_TextView_alert);
        type(step2, R.id.activityFindPassword2newpw_EditTextDelete_resetToken, token.group(1));
        // abc12 has 5 characters, under the 6 the alert names, so confirm stays off.
        type(step2, R.id.activityFindPassword2newpw_EditTextDelete_newPW, "abc12");
        assertEquals(String.format(step2.getString(R.string.alert_short_pwd), 6), alert.getText().toString());
        assertFalse(on(confirm));
        type(step2, R.id.activityFindPassword2newpw_EditTextDelete_newPW, "fresh99");
        // A 7-character password passes the length check, so the alert turns to the mismatch
        // message while the check field differs by one character.
        type(step2, R.id.activityFindPasswordResult_EditTextDelete_newPWCheck, "fresh98");
        assertEquals(step2.getString(R.string.alert_notMatch_pwd), alert.getText().toString());
        assertFalse(on(confirm));
        type(step2, R.id.activityFindPasswordResult_EditTextDelete_newPWCheck, "fresh99");
        press(confirm);
        // The screen finishing marks a successful reset; the two posts then check the server
        // directly.
        waitFor(step2::isFinishing);
        assertEquals(1, post("account/login", "email", "forgot@test.example", "password", "fresh99").getInt("success"));
        // After the reset only the new password succeeds; the old one is refused.
        assertEquals(-1001, post("account/login", "email", "forgot@test.example", "password", "secret1").getInt("success"));
    }

    @Test
    public void findPasswordForAnUnknownEmailShowsTheServersMessage() throws Exception {
        ActivityFindPasssword_1_basicInfo step1 = open(ActivityFindPasssword_1_basicInfo.class, null);
        type(step1, R.id.activityFindPassword1BasicInfo_EditTextDelete_email, "nobody@test.example");
        press(right(step1, R.id.activityFindPasswordInput_WriteHeaderButtonGroup));
        TextView alert = (TextView) step1.findViewById(R.id.activityFindPassword1BasicInfo_TextView_alert);
        // The alert stays empty until the server's reply is shown in it, so its first text is that
        // reply.
        waitFor(() -> alert.getText().length() > 0);
        assertEquals("No account uses this e-mail.", alert.getText().toString());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    private static ActivityJoin_PreLoginForm preLogin(int userType, String email, String password) {
        // renewSession gives a fresh registration session, which the helper fills as the sign-up
        // steps would before the form opens.
        RegistrationRequest session = CMApplication.getInstance().renewSession();
        session.userNo = userType;
        // As the sign-up screens leave it: the typed e-mail in name, a chosen company's title in email.
        session.name = email;
        // Type 3 is the staff path, which also carries a chosen company.
        if (userType == 3) {
            session.email = "Pre Co";
            session.result = 7;
        }
        // The form is opened with the DUP extra set, and the e-mail it shows is read from
        // session.name.
        ActivityJoin_PreLoginForm form = open(ActivityJoin_PreLoginForm.class, new Intent().putExtra("DUP", true));
        assertEquals(email, ((TextView) form.findViewById(R.id.activityJoinPreJoinForm_TextView_email)).getText().toString());
        type(form, R.id.activityJoinPreJoinForm_EditTextDelete_PW, password);
        press(right(form, R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup));
        return form;
    }

    @Test
    public void preLoginWithTheExistingAccountGoesOnSigningUp() throws Exception {
        signUpOwner("pre@test.example", "Pre Co");
        // Owner path: a correct password fills the session from the existing account and moves on
        // to company info.
        ActivityJoin_PreLoginForm owner = preLogin(1, "pre@test.example", "secret1");
        assertEquals(ActivityJoin_04_CompanyInfo.class.getName(), next(owner).getComponent().getClassName());
        RegistrationRequest session = CMApplication.getInstance().getSession();
        // As asserted, the last name lands in birthday, the first name in address and the password
        // in phone.
        assertEquals("Lee", session.birthday);
        assertEquals("Ann", session.address);
        assertEquals("secret1", session.phone);

        ActivityJoin_PreLoginForm staff = preLogin(3, "pre@test.example", "secret1");
        // Staff path: the same account leads to the staff position step, with the first name in
        // joinTime.
        assertEquals(ActivityJoin_Staff_04_companyPositionInfo.class.getName(), next(staff).getComponent().getClassName());
        assertEquals("Ann", CMApplication.getInstance().getSession().joinTime);
        assertEquals("secret1", CMApplication.getInstance().getSession().phone);
    }

    @Test
    public void preLoginRefusesShortAndWrongPasswords() throws Exception {
        signUpOwner("pre-wrong@test.example", "Pre Wrong Co");
        RegistrationRequest session = CMApplication.getInstance().renewSession();
        session.userNo = 1;
        session.name = "pre-wrong@test.example";
        ActivityJoin_PreLoginForm form = open(ActivityJoin_PreLoginForm.class, new Intent().putExtra("DUP", true));
        // Three characters, under the minimum 6, keep the button off and show the short-password
        // alert before any request.
        type(form, R.id.activityJoinPreJoinForm_EditTextDelete_PW, "abc");
        assertFalse(on(right(form, R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup)));
        assertEquals(String.format(form.getString(R.string.alert_short_pwd), 6),
                ((TextView) form.findViewById(R.id.activityJoinPreJoinForm_TextView_alert)).getText().toString());

        type(form, R.id.activityJoinPreJoinForm_EditTextDelete_PW, "wrong99");
        // A long enough but wrong password does reach the server, which answers with the same
        // message as on the login screen.
        press(right(form, R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The e-mail or password is wrong.", toastText());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void switchCompanyFromMyInfoLogsInToTheOther() throws Exception {
        signUpOwner("switch@test.example", "First Co");
        signUpOwner("switch@test.example", "Second Co");
        // Logging in without groupIdx returns the account's companies; logging in again with the
        // first one's idx gives a user for that company.
        JSONArray groups = post("account/login", "email", "switch@test.example", "password", "secret1").getJSONArray("groups");
        CurrentUser user = ResponseParser.parseUserInfo(app(), post("account/login", "email", "switch@test.example",
                "password", "secret1", "groupIdx", "" + groups.getJSONObject(0).getInt("idx"))).summary;
        user.clickable = true;
        // Saved as the session, so ActivityMain opens already signed in to First Co, with no login
        // screen.
        UserSession.save(app(), user);

        ActivityMain main = open(ActivityMain.class, null);
        waitFor(() -> shown(main) instanceof FragmentMypage);
        // Tab 5 is the settings tab, which shows FragmentSetting.
        tap(main, 5);
        waitFor(() -> shown(main) instanceof FragmentSetting && shown(main).getView() != null);
        ListView menu = (ListView) shown(main).getView().findViewById(R.id.fragmentHeaderListview_ListView);
        // The menu row is found by its item's startIndex rather than a fixed list position, then
        // clicked.
        for (int i = 0; i < menu.getCount(); i++) {
            if (FragmentSetting.getMenuItems((FragmentSetting) shown(main)).get(i).startIndex == 5) menu.performItemClick(null, i, i);
        }
        waitFor(() -> shown(main) instanceof FragmentSettingMyInfo && shown(main).getView() != null);
        // The company picker in my info opens FragmentGetMyGroup, whose list fills once the server
        // replies.
        shown(main).getView().findViewById(R.id.fragmentSettingMyInfo_TextView_companyPicker).performClick();
        waitFor(() -> shown(main) instanceof FragmentGetMyGroup && shown(main).getView() != null);
        ListView list = (ListView) shown(main).getView().findViewById(R.id.fragmentGetMyGroup_ListView);
        waitFor(() -> list.getCount() == 2);
        // The spinner showed while the list loaded and is gone now.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CmProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.performItemClick(null, 1, 1);
        // Waiting for the company name as well as the fragment avoids reading the home screen of
        // the old session.
        waitFor(() -> shown(main) instanceof FragmentMypage && "Second Co".equals(UserSession.getCurrentUser(app()).title3));
        // The new session's position is the chosen company's idx.
        assertEquals(groups.getJSONObject(1).getInt("idx"), UserSession.getCurrentUser(app()).position);
    }
}
