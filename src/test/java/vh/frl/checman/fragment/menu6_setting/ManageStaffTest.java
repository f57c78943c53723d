/*
 * Tests the staff-management screen: toggling a member's admin flag and activation, removing a
 * member, protecting the owner, and inviting people by phone and e-mail. Each change is made by
 * tapping a control in the member's list row and confirming the dialog. It is then checked on the
 * server through settings/getMembers and in that row's icons. The invitation runs through a chain
 * of activities: the add screen, an entry screen for each invitee, and the invitation screen.
 * Their results go back with returnResult in reverse order of launch.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.android.internal.telephony.ISms;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import app.core.CustomTextButton;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.OptionRecord;
import app.core.ResultHolder;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

@RunWith(RobolectricTestRunner.class)
public class ManageStaffTest extends SettingsTest {

    // The row of the member with this first name, as the list shows it.
    private static View row(ActivityMain main, String firstName) {
        // Walks every adapter item. Only items whose payload is an OptionRecord can be member
        // rows, and the record's code holds the first name.
        ListView list = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object payload = ((ResultHolder) list.getAdapter().getItem(i)).payload;
            // getChildAt takes the index of a child on screen, so the adapter position is shifted
            // by the first visible position.
            if (payload instanceof OptionRecord && firstName.equals(((OptionRecord) payload).code))
                return list.getChildAt(i - list.getFirstVisiblePosition());
        }
        // null means no row carries that first name. The removal test relies on this.
        return null;
    }

    /**
     * Searches every team on the server for a member with this first name and returns the first
     * match. Returns null once the member is gone.
     */
    private static JSONObject member(String ownerEmail, String firstName) throws Exception {
        JSONArray teams = post("settings/getMembers", "accessToken", token(ownerEmail)).getJSONArray("team");
        for (int t = 0; t < teams.length(); t++) {
            JSONArray members = teams.getJSONObject(t).getJSONArray("members");
            for (int m = 0; m < members.length(); m++)
                if (firstName.equals(members.getJSONObject(m).getString("firstName"))) return members.getJSONObject(m);
        }
        return null;
    }

    @Test
    public void grantsAndRevokesAdminAfterTheConfirm() throws Exception {
        signUpOwner("staff1@a.com", "Acme");
        joinStaff(signIn("staff1@a.com", "secret1"), "staff1b@a.com", "Bo");
        signIn("staff1@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageStaff, FragmentSetting_ManageStaff.class);

        // row is called again each time instead of being kept, so each lookup sees the list as it
        // stands after the last change.
        row(main, "Bo").findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_adminBox).performClick();
        confirm();
        // Granting admin leaves userLevel 75 on the server. The second tap and confirm below set
        // it back to 50.
        assertEquals(75, member("staff1@a.com", "Bo").getInt("userLevel"));
        assertEquals(View.VISIBLE, row(main, "Bo").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_adminOn).getVisibility());

        row(main, "Bo").findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_adminBox).performClick();
        confirm();
        assertEquals(50, member("staff1@a.com", "Bo").getInt("userLevel"));
        assertEquals(View.VISIBLE, row(main, "Bo").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_adminOff).getVisibility());
    }

    @Test
    public void deactivatesAndRemovesAMember() throws Exception {
        signUpOwner("staff2@a.com", "Acme");
        joinStaff(signIn("staff2@a.com", "secret1"), "staff2b@a.com", "Cy");
        signIn("staff2@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageStaff, FragmentSetting_ManageStaff.class);

        row(main, "Cy").findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_activationBox).performClick();
        confirm();
        // Deactivation keeps the member listed, with active 0 on the server and the off icon
        // shown.
        assertEquals(0, member("staff2@a.com", "Cy").getInt("active"));
        assertEquals(View.VISIBLE, row(main, "Cy").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_activationOff).getVisibility());

        row(main, "Cy").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_delete).performClick();
        confirm();
        // Removal takes the member off the server and out of the list.
        assertNull(member("staff2@a.com", "Cy"));
        assertNull(row(main, "Cy"));
    }

    @Test
    public void theOwnerCannotBeDemotedOrRemoved() throws Exception {
        signUpOwner("staff3@a.com", "Acme");
        signIn("staff3@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageStaff, FragmentSetting_ManageStaff.class);

        // The owner's own row is in the list under the owner's first name. Confirming the admin
        // toggle there is refused with the server's message, and the admin-on icon stays shown.
        row(main, "Ann").findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_adminBox).performClick();
        confirm();
        assertEquals("The owner cannot be changed.", toastText());
        assertEquals(View.VISIBLE, row(main, "Ann").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_adminOn).getVisibility());

        row(main, "Ann").findViewById(R.id.adapterSettingNowStaffListRow_ImageView_delete).performClick();
        confirm();
        // After the delete is confirmed, the owner keeps userLevel 99 and stays listed.
        assertEquals(99, member("staff3@a.com", "Ann").getInt("userLevel"));
        assertNotNull(row(main, "Ann"));
    }

    // Types one phone number or e-mail in the screen the button opens, and brings it back.
    private static void addInvitee(ActivityUtilAddEmployees add, int button, String who) {
        // The button starts the entry screen. Its intent is needed both to build that activity and
        // to return its result to add.
        add.findViewById(button).performClick();
        Intent started = shadowOf(add).getNextStartedActivity();
        ActivityAddPhoneOrEmail screen = Robolectric.buildActivity(ActivityAddPhoneOrEmail.class, started).setup().get();
        ((DeletableEditText) screen.findViewById(R.id.activityJoinAddEmployeesPhoneNumber_EditTextDelete_ID)).editText.setText(who);
        // The value is added in the entry screen, then the header's right button is pressed,
        // before the result goes back to add.
        press((CustomTextButton) screen.findViewById(R.id.activityJoinAddEmployeesPhoneNumber_ButtonText_add));
        press(((HeaderLayout) screen.findViewById(R.id.activityJoinAddEmployeesPhoneNumber_WriteHeaderButtonGroup)).rightButton);
        returnResult(screen, add, started);
    }

    @Test
    public void invitesByPhoneAndEmailAndTextsTheCodeToThePhone() throws Exception {
        // A device with a SIM: the SMS service that SmsManager asks for the subscription.
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createNullProxy(ISms.class));
        // Turning off service-handle caching makes TelephonyManager look up the isms binder
        // registered just above, so SmsManager finds a subscription.
        TelephonyManager.disableServiceHandleCaching();
        signUpOwner("invite1@a.com", "Acme");
        signIn("invite1@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageStaff, FragmentSetting_ManageStaff.class);
        press(((HeaderLayout) main.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup)).rightButton);

        Intent toAdd = shadowOf(main).getNextStartedActivity();
        ActivityUtilAddEmployees add = Robolectric.buildActivity(ActivityUtilAddEmployees.class, toAdd).setup().get();
        addInvitee(add, R.id.actvityUtilAddEmployees_LinearLayout_btnPhone, "010-5555-1234");
        addInvitee(add, R.id.actvityUtilAddEmployees_LinearLayout_btnEmail, "cy@a.com");

        press(((HeaderLayout) add.findViewById(R.id.actvityUtilAddEmployees_WriteHeaderButtonGroup)).rightButton);
        Intent toInvite = shadowOf(add).getNextStartedActivity();
        ActivityUtilAddEmployees_Invitation invite = Robolectric.buildActivity(ActivityUtilAddEmployees_Invitation.class, toInvite).setup().get();
        ((DeletableEditText) invite.findViewById(R.id.activityUtilAddEmployeesInvitation_EditTextDelete_invitation)).editText.setText("Join us.");
        press(((HeaderLayout) invite.findViewById(R.id.activityUtilAddEmployeesInvitation_WriteHeaderButtonGroup)).rightButton);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The SMS is recorded only after the invitation work has run, so the test polls the
        // SmsManager shadow until a multipart message appears.
        waitFor(() -> sms.getLastSentMultipartTextMessageParams() != null);

        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertEquals("010-5555-1234", sent.getDestinationAddress());
        // The message can arrive in several parts. Joining them gives the whole text, which must
        // begin with the typed invitation.
        String text = String.join("", sent.getParts());
        assertTrue(text, text.startsWith("Join us."));
        // The code is the run of digits after "code: ". Posting it to checkChecmanCode with the
        // owner's name must answer success 1.
        Matcher code = Pattern.compile("code: (\\d+)").matcher(text);
        assertTrue(text, code.find());
        assertEquals(1, post("account/checkChecmanCode", "checmanCode", code.group(1), "masterName", "Ann Lee").getInt("success"));

        // Firing the first sent intent with RESULT_OK stands in for the send report. Only after
        // that does the invitation screen finish.
        sent.getSentIntents().get(0).send(Activity.RESULT_OK);
        idle();
        assertTrue(invite.isFinishing());
        // Results go back in reverse order of launch: from the invitation screen to the add
        // screen, then from the add screen to main. Both must already be finishing.
        returnResult(invite, add, toInvite);
        assertTrue(add.isFinishing());
        returnResult(add, main, toAdd);
        settle();
        ListView list = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        // Once the chain closes and settles, the reloaded list holds three adapter entries.
        assertEquals(3, list.getAdapter().getCount());
    }
}
