/*
 * Robolectric tests for changing and removing notices from the detail screen's menu, reusing
 * NoticeBoardTest's helpers to open the board and NoticeWriteTest's pickers to choose category and
 * team. Robolectric only records started activities, so each test takes the edit screen's intent
 * from the main activity, builds that activity itself, saves, waits for it to finish, and where
 * the detail screen must update, hands its result intent back with `receiveResult`. The server is
 * checked through `post` calls after each save or delete.
 */
package vh.frl.checman.fragment.menu5_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.CurrentUser;
import app.core.HeaderLayout;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.notice.ActivityNoticeEdit;

@RunWith(RobolectricTestRunner.class)
public class NoticeEditTest extends AppTest {

    private static int firstNotice(CurrentUser user) throws Exception {
        // The index of the first notice the server lists for this user. In these tests the user
        // has a single notice, so it is that one.
        return post("v2/notice/getNotices", "accessToken", user.text).getJSONArray("notices").getJSONObject(0).getInt("idx");
    }

    // Opens the menu of the notice shown and picks one of its buttons.
    private static void menu(View detail, int button) {
        // The menu button opens a dialog. The click goes to the `clickBox` view inside the chosen
        // item, and the item id picks the action (edit or delete).
        detail.findViewById(R.id.delete_img_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
    }

    @Test
    public void editsMyNoticeThenDeletesIt() throws Exception {
        signUpOwner("edit-owner@example.com", "Edit Co");
        CurrentUser owner = signIn("edit-owner@example.com", "secret1");
        NoticeBoardTest.postNotice(owner, "Meeting at 3");
        ActivityMain main = NoticeBoardTest.openBoard(owner);
        View detail = NoticeBoardTest.openFirst(main).getView();

        menu(detail, R.id.widgetDialogDelete_ImageButtonIconText_sujung);
        // The edit intent is kept so the result can be delivered against this same request at the
        // end of the edit.
        Intent editing = shadowOf(main).getNextStartedActivity();
        ActivityNoticeEdit edit = Robolectric.buildActivity(ActivityNoticeEdit.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.mainEdit)).setText("Meeting at 4");
        // Category row 2, which the server then reports with the title "Praise".
        NoticeWriteTest.chooseCategory(edit, 2);
        press(((HeaderLayout) edit.findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup)).rightButton);
        // The edit screen finishes once the save has gone through, so the server can be read after
        // this.
        waitFor(edit::isFinishing);
        JSONObject edited = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0);
        assertEquals("Meeting at 4", edited.getString("notice"));
        assertEquals("Praise", edited.getString("title"));
        // The detail screen only shows the new text after the edit screen's result is handed back
        // to the main activity.
        shadowOf(main).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(NoticeBoardTest.detailText(main).contains("Meeting at 4\n"));

        menu(detail, R.id.widgetDialogDelete_ImageButtonIconText_delete);
        // Deleting from the menu returns to the notice list.
        waitFor(() -> NoticeBoardTest.current(main) instanceof FragmentNoticeList);
        assertEquals(main.getString(R.string.Successfully_deleted), toastText());
        assertFalse(shownText(NoticeBoardTest.current(main).getView()).contains("Meeting at 4"));
        // The server has no notices left for this company.
        assertEquals(0, post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").length());
    }

    // Opens the edit screen of the notice shown from its menu, gives it this text and saves it;
    // a team row index picks that team first.
    private static void edit(ActivityMain main, View detail, String text, int team) throws Exception {
        // A negative team index skips the target picker, so the edit changes only the text and
        // keeps the notice's current targets.
        menu(detail, R.id.widgetDialogDelete_ImageButtonIconText_sujung);
        ActivityNoticeEdit edit = Robolectric.buildActivity(ActivityNoticeEdit.class, shadowOf(main).getNextStartedActivity()).setup().get();
        if (team >= 0) NoticeWriteTest.chooseTeam(edit, team);
        ((EditText) edit.findViewById(R.id.mainEdit)).setText(text);
        press(((HeaderLayout) edit.findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup)).rightButton);
        waitFor(edit::isFinishing);
    }

    @Test
    public void aTextOnlyEditKeepsTheTargetsThatAPickReplaces() throws Exception {
        signUpOwner("team-owner@example.com", "Team Co");
        CurrentUser owner = signIn("team-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "team-staff@example.com", "Bo");
        // Putting the staff member in a team named "Cafe" gives the company a team to target.
        post("account/setUserInfo", "accessToken", staff.text, "teamName", "Cafe");
        // The team at list index 1 is the one whose name the assertions later expect as "Cafe".
        JSONObject cafe = post("notice/getNoticeTeams", "accessToken", owner.text).getJSONArray("teams").getJSONObject(1);
        post("v2/notice/sendNotice", "accessToken", owner.text, "categoryIdx", "1", "notice", "Cafe opens at 8",
                "teamIdxs", String.valueOf(cafe.getInt("idx")), "teamNames", cafe.getString("name"));
        ActivityMain main = NoticeBoardTest.openBoard(owner);
        View detail = NoticeBoardTest.openFirst(main).getView();

        // A text-only edit: the assertions below check that the targets stay "Cafe".
        edit(main, detail, "Cafe opens at 9", -1);
        JSONObject notice = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0);
        assertEquals("Cafe opens at 9", notice.getString("notice"));
        assertEquals("Cafe", notice.getString("teamNames"));

        // Picking team row 0 replaces the targets, which the server then stores as "<team_all>".
        edit(main, detail, "All welcome at 9", 0);
        assertEquals("<team_all>", post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0).getString("teamNames"));
        // A staff member who joins after the edit opens a fresh board and sees the notice labelled
        // "All" before its text.
        ListView board = NoticeBoardTest.rows(NoticeBoardTest.openBoard(joinStaff(owner, "team-other@example.com", "Cy")));
        assertTrue(shownText(board.getChildAt(board.getHeaderViewsCount())).contains(" All\nAll welcome at 9"));
    }

    @Test
    public void aNoticeDeletedElsewhereLeaves() throws Exception {
        signUpOwner("gone-owner@example.com", "Gone Co");
        CurrentUser owner = signIn("gone-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "gone-staff@example.com", "Bo");
        NoticeBoardTest.postNotice(owner, "Old news");
        ActivityMain main = NoticeBoardTest.openBoard(staff);
        // The notice is deleted on the server while the staff member's feed still shows its row.
        post("v2/notice/deleteNotice", "accessToken", owner.text, "noticeIdx", String.valueOf(firstNotice(owner)));
        ListView list = NoticeBoardTest.rows(main);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // Opening the vanished notice sends the screen back to the list, which no longer shows it.
        waitFor(() -> NoticeBoardTest.current(main) instanceof FragmentNoticeList && !shownText(NoticeBoardTest.current(main).getView()).contains("Old news"));
        assertEquals("This notice no longer exists.", toastText());
    }
}
