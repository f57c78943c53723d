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
        return post("v2/notice/getNotices", "accessToken", user.text).getJSONArray("notices").getJSONObject(0).getInt("idx");
    }

    // Opens the menu of the notice shown and picks one of its buttons.
    private static void menu(View detail, int button) {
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
        Intent editing = shadowOf(main).getNextStartedActivity();
        ActivityNoticeEdit edit = Robolectric.buildActivity(ActivityNoticeEdit.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.mainEdit)).setText("Meeting at 4");
        NoticeWriteTest.chooseCategory(edit, 2);
        press(((HeaderLayout) edit.findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup)).rightButton);
        waitFor(edit::isFinishing);
        JSONObject edited = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0);
        assertEquals("Meeting at 4", edited.getString("notice"));
        assertEquals("Praise", edited.getString("title"));
        shadowOf(main).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(NoticeBoardTest.detailText(main).contains("Meeting at 4\n"));

        menu(detail, R.id.widgetDialogDelete_ImageButtonIconText_delete);
        waitFor(() -> NoticeBoardTest.current(main) instanceof FragmentNoticeList);
        assertEquals(main.getString(R.string.Successfully_deleted), toastText());
        assertFalse(shownText(NoticeBoardTest.current(main).getView()).contains("Meeting at 4"));
        assertEquals(0, post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").length());
    }

    @Test
    public void aNoticeDeletedElsewhereLeaves() throws Exception {
        signUpOwner("gone-owner@example.com", "Gone Co");
        CurrentUser owner = signIn("gone-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "gone-staff@example.com", "Bo");
        NoticeBoardTest.postNotice(owner, "Old news");
        ActivityMain main = NoticeBoardTest.openBoard(staff);
        post("v2/notice/deleteNotice", "accessToken", owner.text, "noticeIdx", String.valueOf(firstNotice(owner)));
        ListView list = NoticeBoardTest.rows(main);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        waitFor(() -> NoticeBoardTest.current(main) instanceof FragmentNoticeList && !shownText(NoticeBoardTest.current(main).getView()).contains("Old news"));
        assertEquals("This notice no longer exists.", toastText());
    }
}
