/*
 * Tests the customer-service branch of settings: the version line, the expandable help list, bug
 * reports, the terms and privacy pages, and account withdrawal. Each test signs up its own owner
 * through openCustomerService and starts from the customer-service list. Results are checked on
 * screen, through Robolectric shadows (WebView URL, started activity, toasts) and, for withdrawal,
 * against the server and UserSession.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.UserSession;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingAgreementTerms;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends SettingsTest {

    /**
     * Each caller passes a different e-mail, so each test signs up a separate owner before it
     * signs in. Returns the main activity with the customer-service list open.
     */
    private static ActivityMain openCustomerService(String email) throws Exception {
        signUpOwner(email, "Acme");
        signIn(email, "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_manageCustomerService, FragmentSetting_CustomerService.class);
        return main;
    }

    // Chooses an option of a radio group of boxes, as a finger does.
    private static void choose(ActivityMain main, int group, int option) {
        // The tap lands on the first child of the chosen option's view group. idle then runs the
        // queued work so the caller sees the header's updated state.
        tap(((ViewGroup) ((CustomRadioGroup) main.findViewById(group)).buttons.get(option)).getChildAt(0));
        idle();
    }

    @Test
    public void showsTheInstalledAndLatestVersionAndExpandsAHelpItem() throws Exception {
        ActivityMain main = openCustomerService("cs1@a.com");
        ListView rows = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        // The version text appears only after its values are filled in, so the test polls until
        // both the installed and the latest version are shown.
        waitFor(() -> shownText(rows).contains("Installed 1.0 / Latest 1.0"));

        openRow(main, R.string.Customer_title1_help, FragmentSetting_Help.class);
        ListView helps = (ListView) main.findViewById(R.id.fragmentHeaderListviewWhite_ListView);
        assertEquals("How do I start work?\nHow do I add a workplace?\nI need to fix a record\n", shownText(helps));
        // Clicking position 1 expands the second question. Its answer is inserted below it, so the
        // first two lines keep their place and the list grows from three lines to four.
        helps.performItemClick(null, 1, 1);
        idle();
        assertTrue(shownText(helps), shownText(helps).startsWith("How do I start work?\nHow do I add a workplace?\n"));
        assertEquals(4, shownText(helps).split("\n").length);
    }

    @Test
    public void sendsABugReportButNotAnEmptyOne() throws Exception {
        ActivityMain main = openCustomerService("cs2@a.com");
        openRow(main, R.string.Customer_title1_bug, FragmentSettingBug.class);
        HeaderLayout header = (HeaderLayout) main.findViewById(R.id.fragmentSettingBug_WriteHeaderButtonGroup);
        View send = header.rightButton.findViewById(R.id.buttonText_View_clickBox);
        choose(main, R.id.fragmentSettingBug_CustomRadioGroup, 1);
        // With a report type chosen but no text typed, the send button stays GONE, so an empty
        // report cannot be sent.
        assertEquals(View.GONE, send.getVisibility());
        DeletableEditText content = (DeletableEditText) main.findViewById(R.id.fragmentSettingBug_EditTextDelete_content);
        content.editText.setText("The map is blank.");
        press(header.rightButton);
        settle();
        assertEquals(main.getString(R.string.reportSent), toastText());
        // After sending, the bug screen has left the view tree: its header can no longer be found.
        assertNull(main.findViewById(R.id.fragmentSettingBug_WriteHeaderButtonGroup));
    }

    @Test
    public void opensTheTermsAndThePrivacyPolicy() throws Exception {
        ActivityMain main = openCustomerService("cs3@a.com");
        openRow(main, R.string.Customer_title1_agreement, FragmentSettingAgreementTerms.class);
        WebView page = (WebView) main.findViewById(R.id.fragmentSettingAgreement_WebView);
        // Terms and privacy use the same fragment class. The row that was opened decides which
        // asset it loads, and the WebView shadow's last loaded URL shows which one that was.
        assertEquals("file:///android_asset/html/terms_en.html", shadowOf(page).getLastLoadedUrl());
        // Going back returns to the customer-service list, so the second row can be opened from
        // the same screen.
        main.onBackPressed();
        idle();
        openRow(main, R.string.Customer_title1_privacy_terms, FragmentSettingAgreementTerms.class);
        page = (WebView) main.findViewById(R.id.fragmentSettingAgreement_WebView);
        assertEquals("file:///android_asset/html/privacy_en.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withdrawsWithAReasonAndReturnsToTheLoginScreen() throws Exception {
        ActivityMain main = openCustomerService("cs4@a.com");
        openRow(main, R.string.Customer_title1_disable, FragmentSettingWithdrawal.class);
        HeaderLayout header = (HeaderLayout) main.findViewById(R.id.fragmentSettingWithdrawal_WriteHeaderButtonGroup);
        choose(main, R.id.fragmentSettingWithdrawal_CustomRadioGroup, 3);
        // Choosing a reason option alone leaves the confirm button hidden. It only becomes usable
        // once a reason is also typed.
        assertEquals(View.GONE, header.rightButton.findViewById(R.id.buttonText_View_clickBox).getVisibility());
        ((DeletableEditText) main.findViewById(R.id.fragmentSettingWithdrawal_EditTextDelete_reason)).editText.setText("We closed.");
        press(header.rightButton);
        settle();
        // Withdrawal starts the login activity and clears the stored user.
        assertEquals(ActivityLoginMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.getCurrentUser(main));
        // After withdrawal, logging in with the old credentials answers success -1001 instead of
        // 1.
        assertEquals(-1001, post("account/login", "email", "cs4@a.com", "password", "secret1").getInt("success"));
    }
}
