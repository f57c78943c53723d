/*
 * Drives the staff sign-up screens under Robolectric, from choosing the user type, through finding
 * a company by name or by an invitation code, to entering an account and sending the join request.
 * The outcome is then checked against the server through the inherited signUpOwner, signIn and
 * post helpers. Each step moves to the next screen by taking the intent the current one started,
 * checking its target class and building that activity from it, so the helpers must be called in
 * screen order. Every test creates its own owner with a distinct email and company name, so
 * searches and codes meet only that test's data.
 */
package vh.frl.checman.activity.join.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.StrokeCheckBox;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityJoin_01_UserType;
import vh.frl.checman.activity.join.ActivityJoin_02_Agreement;
import vh.frl.checman.activity.join.ActivityJoin_10_Complete;
import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

@RunWith(RobolectricTestRunner.class)
public class JoinStaffTest extends AppTest {

    /**
     * Waits until the screen has launched an activity, then removes that intent from the shadow's
     * queue and checks its target class. Because the intent is consumed, a second call looks at
     * the following launch, not the same one.
     */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the next screen from the very intent the previous one sent, so extras such as the
     * chosen company arrive as the app passed them. setup() takes the activity through create,
     * start and resume before any view is touched.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /**
     * The header's right button is the forward action on every join screen used here.
     */
    private static void nextButton(Activity screen, int header) {
        press(((HeaderLayout) screen.findViewById(header)).rightButton);
    }

    private static void type(Activity screen, int field, String text) {
        ((DeletableEditText) screen.findViewById(field)).editText.setText(text);
    }

    /**
     * Both password fields get the same value, so they always match, and the company-position form
     * must follow.
     */
    private static ActivityJoin_Staff_04_companyPositionInfo account(ActivityJoin_Staff_03_UserIDPWInput screen, String email) throws Exception {
        type(screen, R.id.activityJoinStaffUserInfo_EditTextDelete_email, email);
        type(screen, R.id.activityJoinStaffUserInfo_EditTextDelete_PW1, "secret2");
        type(screen, R.id.activityJoinStaffUserInfo_EditTextDelete_PW2, "secret2");
        nextButton(screen, R.id.activityJoinStaffUserInfo_WriteHeaderButtonGroup);
        return next(screen, ActivityJoin_Staff_04_companyPositionInfo.class);
    }

    /**
     * Uses fixed name, phone, department and position values. The request counts as sent once the
     * completion screen is launched; any other outcome fails inside started(), either on its wait
     * or on its class check.
     */
    private static void sendJoinRequest(ActivityJoin_Staff_04_companyPositionInfo form) throws Exception {
        type(form, R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffFirstName, "Bo");
        type(form, R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffLastName, "Kim");
        type(form, R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffPhoneNumber, "5550100");
        type(form, R.id.activityJoinstaffCompanyInfo_EditTextDelete_department, "Kitchen");
        type(form, R.id.activityJoinstaffCompanyInfo_EditTextDelete_position, "Baker");
        nextButton(form, R.id.activityJoinstaffCompanyInfo_WriteHeaderButtonGroup);
        started(form, ActivityJoin_10_Complete.class);
    }

    /**
     * Firing the search editor action runs the search as the keyboard's search key would. The wait
     * ends when the result list gets an adapter, so results, including an empty list, can be read
     * right after this returns.
     */
    private static ActivityJoin_Staff_02_FindProject search(ActivityJoin_Staff_02_FindProject screen, String word) throws Exception {
        DeletableEditText input = (DeletableEditText) screen.findViewById(R.id.activityJoinStaffFindProject_EditTextDelete_search);
        input.editText.setText(word);
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) screen.findViewById(R.id.activityJoinStaffFindProject_ListView);
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    /**
     * Needs a finished search first, since the row view is built by the list's own adapter.
     * Position 0 and id 0 select the first company before the header button moves on.
     */
    private static ActivityJoin_Staff_03_UserIDPWInput chooseFirst(ActivityJoin_Staff_02_FindProject find) throws Exception {
        ListView list = (ListView) find.findViewById(R.id.activityJoinStaffFindProject_ListView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        nextButton(find, R.id.activityJoinStaffFindProject_WriteHeaderButtonGroup);
        return next(find, ActivityJoin_Staff_03_UserIDPWInput.class);
    }

    // Staff chosen and the terms accepted, as a new user starts.
    private static ActivityJoin_Staff_02_FindProject openCompanySearch() throws Exception {
        ActivityJoin_01_UserType userType = Robolectric.buildActivity(ActivityJoin_01_UserType.class).setup().get();
        // The tap goes to the check box's first child, not to the box itself.
        tap(((StrokeCheckBox) userType.findViewById(R.id.activityJoinUserType_CheckBoxIconTextStroke_Staff)).getChildAt(0));
        nextButton(userType, R.id.activityJoinUserType_WriteHeaderButtonGroup);
        ActivityJoin_02_Agreement agreement = next(userType, ActivityJoin_02_Agreement.class);
        // The first radio button of the agreement group is tapped through its first child before
        // moving on.
        tap(((CustomRadioGroup) agreement.findViewById(R.id.activityJoinAgreement_CustomRadioGroup)).buttons.get(0).getChildAt(0));
        nextButton(agreement, R.id.activityJoinAgreement_WriteHeaderButtonGroup);
        return next(agreement, ActivityJoin_Staff_02_FindProject.class);
    }

    @Test
    public void staffFindsTheCompanyAndSendsAJoinRequest() throws Exception {
        // A fresh owner means the search for "plum" must return exactly the one match that the
        // count of 1 below relies on.
        signUpOwner("plum-owner@example.com", "Plum Bakery");
        ActivityJoin_Staff_02_FindProject find = search(openCompanySearch(), "plum");
        assertEquals(1, ((ListView) find.findViewById(R.id.activityJoinStaffFindProject_ListView)).getAdapter().getCount());
        ActivityJoin_Staff_03_UserIDPWInput account = chooseFirst(find);
        // The company picked in the list is carried into the account screen and shown in its info
        // text, and again on the position form below.
        assertTrue(((TextView) account.findViewById(R.id.activityJoinStaffUserInfo_TextView_info1)).getText().toString().contains("Plum Bakery"));
        ActivityJoin_Staff_04_companyPositionInfo form = account(account, "plum-staff@example.com");
        assertTrue(((TextView) form.findViewById(R.id.activityJoinstaffCompanyInfo_TextView_info1)).getText().toString().contains("Plum Bakery"));
        sendJoinRequest(form);

        // Logs in with the staff credentials just created and waits for the alert that the login
        // ends in. The message is also passed as the failure text, so a mismatch shows what was
        // actually said.
        ActivityLoginMain login = Robolectric.buildActivity(ActivityLoginMain.class).setup().get();
        type(login, R.id.activityLoginMain_EditTextDelete_ID, "plum-staff@example.com");
        type(login, R.id.activityLoginMain_EditTextDelete_PW, "secret2");
        nextButton(login, R.id.activityLoginMain_WriteHeaderButtonGroup);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Ann") && message.contains("Lee"));
    }

    @Test
    public void aSearchWithNoMatchSaysSo() throws Exception {
        // Opens the search screen on its own, without the user-type and agreement steps. The
        // dialog is read with no further wait, so it must already be showing by the time the
        // adapter is set.
        ActivityJoin_Staff_02_FindProject find = search(Robolectric.buildActivity(ActivityJoin_Staff_02_FindProject.class).setup().get(), "nowhere-at-all");
        assertEquals(0, ((ListView) find.findViewById(R.id.activityJoinStaffFindProject_ListView)).getAdapter().getCount());
        assertEquals(find.getString(R.string.searchCompany_noResult), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void staffJoinsWithTheCompanyCode() throws Exception {
        // The owner invites Bo Kim through the members API, and the code is read from the first
        // SMS member in the reply. Signing out before the login screen is built starts it without
        // the owner's session.
        signUpOwner("code-owner@example.com", "Code Cafe");
        String token = signIn("code-owner@example.com", "secret1").text;
        JSONObject invite = post("v2/settings/addMembers", "accessToken", token, "members", "[{\"type\":1,\"fullName\":\"Bo Kim\",\"phoneNumber\":\"5550101\"}]");
        String code = invite.getJSONObject("smsInviteInfo").getJSONArray("smsMembers").getJSONObject(0).getString("code");
        signOut();

        ActivityLoginMain login = Robolectric.buildActivity(ActivityLoginMain.class).setup().get();
        // The click goes to the widget's inner click-box view, not to the outer view with the
        // given id.
        login.findViewById(R.id.activityLoginMain_ImageButtonIconText_checmanCode).findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
        ActivityJoin_Staff_01_Code codeScreen = next(login, ActivityJoin_Staff_01_Code.class);
        // Along with the code, the screen takes the CEO first name field; Ann is entered here.
        type(codeScreen, R.id.activityJoinstaffCode_EditTextDelete_checmanCode, code);
        type(codeScreen, R.id.activityJoinstaffCode_EditTextDelete_CEOFirstName, "Ann");
        nextButton(codeScreen, R.id.activityJoinstaffCode_WriteHeaderButtonGroup);

        // A valid code skips the company search: the account screen already names the company the
        // code belongs to.
        ActivityJoin_Staff_03_UserIDPWInput account = next(codeScreen, ActivityJoin_Staff_03_UserIDPWInput.class);
        assertTrue(((TextView) account.findViewById(R.id.activityJoinStaffUserInfo_TextView_info1)).getText().toString().contains("Code Cafe"));
        sendJoinRequest(account(account, "code-staff@example.com"));
        // A direct login call confirms that the new account exists with the password given in
        // account().
        assertEquals(1, post("account/login", "email", "code-staff@example.com", "password", "secret2").getInt("success"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        signUpOwner("wrong-owner@example.com", "Wrong Cafe");
        // The code screen is built directly. The owner exists only so that a company is present,
        // and NOPE99 is not its code.
        ActivityJoin_Staff_01_Code codeScreen = Robolectric.buildActivity(ActivityJoin_Staff_01_Code.class).setup().get();
        type(codeScreen, R.id.activityJoinstaffCode_EditTextDelete_checmanCode, "NOPE99");
        type(codeScreen, R.id.activityJoinstaffCode_EditTextDelete_CEOFirstName, "Ann");
        nextButton(codeScreen, R.id.activityJoinstaffCode_WriteHeaderButtonGroup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No company uses this code.", toastText());
        // A refused code must leave no launch behind; started() is not used here because it would
        // wait for one.
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
    }

    @Test
    public void aTakenEmailGoesOnThroughThePasswordForm() throws Exception {
        signUpOwner("taken-owner@example.com", "Taken Deli");
        // The staff email is first registered as another company's owner, with password secret1,
        // so the staff sign-up meets an existing account.
        signUpOwner("taken-staff@example.com", "Other Deli");
        ActivityJoin_Staff_02_FindProject find = search(openCompanySearch(), "taken deli");
        ActivityJoin_Staff_03_UserIDPWInput account = chooseFirst(find);
        // The passwords typed here are not that account's password. The app must still move on, to
        // a pre-login form rather than the position form.
        type(account, R.id.activityJoinStaffUserInfo_EditTextDelete_email, "taken-staff@example.com");
        type(account, R.id.activityJoinStaffUserInfo_EditTextDelete_PW1, "whatever1");
        type(account, R.id.activityJoinStaffUserInfo_EditTextDelete_PW2, "whatever1");
        nextButton(account, R.id.activityJoinStaffUserInfo_WriteHeaderButtonGroup);

        // The pre-login form shows the email carried over and takes the existing password,
        // secret1, before the position form opens.
        ActivityJoin_PreLoginForm preLogin = next(account, ActivityJoin_PreLoginForm.class);
        assertEquals("taken-staff@example.com", ((TextView) preLogin.findViewById(R.id.activityJoinPreJoinForm_TextView_email)).getText().toString());
        type(preLogin, R.id.activityJoinPreJoinForm_EditTextDelete_PW, "secret1");
        nextButton(preLogin, R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup);
        sendJoinRequest(next(preLogin, ActivityJoin_Staff_04_companyPositionInfo.class));
        // After the join request, the existing account still logs in with its original password.
        // The success value must be 2 here, against 1 for the brand-new account in the code test.
        JSONObject groups = post("account/login", "email", "taken-staff@example.com", "password", "secret1");
        assertEquals(2, groups.getInt("success"));
    }
}
