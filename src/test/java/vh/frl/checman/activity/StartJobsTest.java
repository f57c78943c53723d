/*
 * Robolectric tests of the app's start path. They cover how the intro screen routes to login or to
 * the main screen, the update dialog shown when the server's catalog reports a newer Android
 * version, tab switching and Back handling on the main screen, and the navigation badges filled
 * from server counts. Each test prepares accounts and data through inherited AppTest helpers such
 * as signUpOwner, signIn, joinStaff and post, then builds the activity. Asynchronous work is
 * awaited with waitFor rather than assumed finished. A session comes from signIn, so any test that
 * needs a logged-in user calls it before building the activity.
 */
package vh.frl.checman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

import app.core.ApiEndpoints;
import app.core.CurrentUser;
import app.core.CustomRadioGroup;
import server.StubServer;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;
import vh.frl.checman.fragment.menu2_member.FragmentMember_List;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;
import vh.frl.checman.fragment.menu4_ranking.FragmentMember_RankingMain;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTest {

    /**
     * Polls until the intro has started its next activity and returns that intent. Robolectric's
     * getNextStartedActivity removes the intent it returns, so each call consumes one start.
     */
    private static Intent follow(ActivityIntro intro) throws Exception {
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void introShowsTheVersionAndOpensLoginWithoutSession() throws Exception {
        // setup() takes the activity through create, start and resume, so the intro begins its own
        // startup work.
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals("ver 1.0", ((TextView) intro.findViewById(R.id.activityIntro_TextView_version)).getText().toString());
        assertEquals(ActivityLoginMain.class.getName(), follow(intro).getComponent().getClassName());
        // The intro must finish itself once it has handed off to the login screen.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introOpensMainWithSavedSession() throws Exception {
        // Signing up and signing in leaves a saved session, which the intro reads to choose the
        // main screen over login.
        signUpOwner("intro-main@test.example", "Intro Co");
        signIn("intro-main@test.example", "secret1");
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals(ActivityMain.class.getName(), follow(intro).getComponent().getClassName());
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() throws Exception {
        String catalog;
        // Reads the stub server's catalog resource and raises the Android version from 1.0 to 1.1,
        // above the app's "ver 1.0". The replacement matches exact text, so if the resource's
        // spacing differed, the catalog would still say 1.0 and no dialog would appear.
        try (InputStream in = StubServer.class.getResourceAsStream("catalog.json")) {
            catalog = new String(in.readAllBytes(), "UTF-8").replace("\"Android\": \"1.0\"", "\"Android\": \"1.1\"");
        }
        StubServer newer = StubServer.start(0, catalog);
        // Keeps the previous server setting so the finally block can put it back after pointing
        // ApiEndpoints at the modified server.
        String old = System.getProperty(ApiEndpoints.serverProperty);
        System.setProperty(ApiEndpoints.serverProperty, newer.url());
        try {
            ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(intro.getString(R.string.need_to_update_free), shadowOf(dialog).getMessage().toString());
            // "Later" goes on to the login screen.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(ActivityLoginMain.class.getName(), follow(intro).getComponent().getClassName());

            // "Update now" opens the store link from the server.
            ActivityIntro second = Robolectric.buildActivity(ActivityIntro.class).setup().get();
            // getLatestAlertDialog keeps returning the first dialog until the second intro shows
            // its own, so the wait is for a different instance.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Started activities are recorded per activity shadow, so the store intent is read
            // from the second intro, not the first.
            Intent store = follow(second);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://apps.example/android", store.getDataString());
        } finally {
            System.setProperty(ApiEndpoints.serverProperty, old);
            newer.stop();
        }
    }

    /**
     * The fragment currently placed in the main screen's content frame, which is what each tab or
     * menu choice replaces.
     */
    private static Fragment shown(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe);
    }

    @Test
    public void tabsSwitchBackPopsAndTwoBacksLeave() throws Exception {
        signUpOwner("tabs@test.example", "Tabs Co");
        signIn("tabs@test.example", "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The main screen opens on the home tab, and that placement happens asynchronously.
        waitFor(() -> shown(main) instanceof FragmentMypage);
        Class<?>[] tabs = {FragmentMypage.class, FragmentMember_List.class, FragmentRequest_List.class,
                FragmentMember_RankingMain.class, FragmentNoticeList.class, FragmentSetting.class};
        // Goes from the last tab to the first so every tap changes the tab. The first tab is
        // already showing at the start, so going forward would begin with a tap on the visible
        // tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(main, i);
            assertEquals(tabs[i], shown(main).getClass());
        }
        tap(main, 5);
        ListView menu = (ListView) shown(main).getView().findViewById(R.id.fragmentHeaderListview_ListView);
        // Scans every settings row for the one whose item has startIndex 5, so the row's position
        // in the list does not matter.
        for (int i = 0; i < menu.getCount(); i++) {
            if (FragmentSetting.getMenuItems((FragmentSetting) shown(main)).get(i).startIndex == 5) menu.performItemClick(null, i, i);
        }
        waitFor(() -> shown(main) instanceof FragmentSettingMyInfo);

        // The first Back pops My Info and returns to Settings.
        main.onBackPressed();
        waitFor(() -> shown(main) instanceof FragmentSetting);
        // At top level, one Back only shows the exit toast and leaves the activity running; the
        // following Back finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_app_finish), toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void badgesShowTheServersCounts() throws Exception {
        signUpOwner("badge-owner@test.example", "Badge Co");
        CurrentUser owner = signIn("badge-owner@test.example", "secret1");
        // joinStaff returns a result whose text is the new staff member's access token; the token
        // is used below to post as that member.
        String staff = joinStaff(owner, "badge-a@test.example", "Bo").text;
        // A second account joins through the API, using the owner's position as groupIdx.
        post("account/join", "type", "3", "groupIdx", "" + owner.position, "email", "badge-b@test.example", "password", "secret1");
        // Signs the owner in again so the saved session belongs to the owner right before the main
        // screen is built.
        signIn("badge-owner@test.example", "secret1");
        // The staff member posts one notice and one home comment for the owner, so each of those
        // counts should be 1.
        post("v2/notice/sendNotice", "accessToken", staff, "categoryIdx", "1", "notice", "Hello all");
        post("home/sendHomeComment", "accessToken", staff, "targetUserIdx", "" + owner.idx, "comment", "Hi boss");

        // Only created: the home page, once it shows, marks its comments seen.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).create().get();
        CustomRadioGroup tabs = (CustomRadioGroup) main.findViewById(R.id.activityMain_CustomRadioGroup);
        // Tabs 0, 2 and 4 are home, requests and notices in the tab order checked above, and each
        // should show a count of 1.
        for (int tab : new int[]{0, 2, 4}) {
            TextView badge = (TextView) tabs.buttons.get(tab).findViewById(R.id.layoutNavigation_TextView_badge);
            // Badge counts arrive from the server asynchronously, so the test waits for each badge
            // to become visible before reading it.
            waitFor(() -> badge.getVisibility() == View.VISIBLE);
            assertEquals("1", badge.getText().toString());
        }
    }
}
