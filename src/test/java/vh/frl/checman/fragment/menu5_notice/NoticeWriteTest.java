/*
 * Robolectric tests for writing a notice: the board's write button starts the write screen, and
 * its photo selector, category picker, target picker and place screen are each captured as started
 * intents, built or replaced by a ready result, and answered with `receiveResult`. The nested
 * Gallery provider answers MediaStore queries from a static path list, so a test fills that list
 * and registers the provider before the photo selector opens. After posting, the tests read the
 * notice back through `post` calls and the server's storage. `chooseCategory` and `chooseTeam` are
 * also used by NoticeEditTest.
 */
package vh.frl.checman.fragment.menu5_notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import app.core.CurrentUser;
import app.core.CustomTextButton;
import app.core.HeaderLayout;
import app.core.NoticeHeaderLayout;
import app.core.OptionItem;
import app.core.ShiftRecord;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;
import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;
import vh.frl.checman.activity.notice.ActivityNoticeWrite;
import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;
import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

@RunWith(RobolectricTestRunner.class)
public class NoticeWriteTest extends AppTest {

    // The device's gallery, holding the photos a test puts here.
    public static class Gallery extends AppTest.Provider {
        /**
         * Static, so the provider instance Robolectric creates reads the same list the test fills.
         * Each test clears it before registering the provider.
         */
        static final java.util.List<String> photos = new java.util.ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored, so every query returns all listed
            // photos in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            // Each photo becomes a row with its path in DATA and an `_ID` of i+1, so ids start at
            // 1. For example, one photo gives the row (path, 1).
            for (int i = 0; i < photos.size(); i++) cursor.addRow(new Object[]{photos.get(i), i + 1});
            return cursor;
        }
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next recorded activity start targets the given screen. The returned
        // intent is both the one to build the screen from and the one to answer with
        // `receiveResult`.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Presses the board's write button; the write screen's intent.
    private static Intent pressWrite(ActivityMain main) {
        // The write button is the right button of the board's NoticeHeaderLayout.
        press(((NoticeHeaderLayout) NoticeBoardTest.current(main).getView().findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup)).rightButton);
        return started(main, ActivityNoticeWrite.class);
    }

    private static boolean on(CustomTextButton button) {
        // A CustomTextButton counts as on when its `clickBox` view is VISIBLE. The Post-button
        // checks rely on this.
        return button.findViewById(R.id.buttonText_View_clickBox).getVisibility() == View.VISIBLE;
    }

    // Picks a category in the picker the write or edit screen opens.
    static void chooseCategory(Activity write, int position) throws Exception {
        write.findViewById(R.id.category_btn).performClick();
        Intent kind = started(write, ActivityNoticeCategoryPicker.class);
        ActivityNoticeCategoryPicker kinds = Robolectric.buildActivity(ActivityNoticeCategoryPicker.class, kind).setup().get();
        ListView kindList = (ListView) kinds.findViewById(R.id.activityCategory_listView1);
        // The row at `position` has to be laid out before it can be clicked, so the test waits for
        // more children than that index.
        waitFor(() -> kindList.getAdapter() != null && kindList.getChildCount() > position);
        kindList.performItemClick(kindList.getChildAt(position), position, position);
        // The category reaches the write or edit screen only through this result, delivered
        // against the picker's own intent.
        shadowOf(write).receiveResult(kind, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
    }

    // Picks the team of this row in the target picker that the screen opens.
    static void chooseTeam(Activity write, int row) throws Exception {
        write.findViewById(R.id.team_btn).performClick();
        Intent who = started(write, ActivityNoticeTargetPicker.class);
        ActivityNoticeTargetPicker teams = Robolectric.buildActivity(ActivityNoticeTargetPicker.class, who).setup().get();
        LinearLayout teamList = (LinearLayout) teams.findViewById(R.id.activityNoticeGroupPicker_LinearLayout_group);
        // Team rows load asynchronously, so the test waits until the requested row exists.
        waitFor(() -> teamList.getChildCount() > row);
        // The tap goes to the row's first child, and the header's right button then confirms the
        // choice.
        tap(((ViewGroup) teamList.getChildAt(row)).getChildAt(0));
        press(((HeaderLayout) teams.findViewById(R.id.activityNoticeGroupPicker_WriteHeaderButtonGroup)).rightButton);
        shadowOf(write).receiveResult(who, Activity.RESULT_OK, shadowOf(teams).getResultIntent());
    }

    @Test
    public void writesANoticeWithPhotoLinkPlaceCategoryAndTeams() throws Exception {
        signUpOwner("write-owner@example.com", "Write Co");
        CurrentUser owner = signIn("write-owner@example.com", "secret1");
        joinStaff(owner, "write-staff@example.com", "Bo");
        NoticeBoardTest.postNotice(owner, "Welcome");
        int park = post("home/addLocation", "accessToken", owner.text, "latitude", "37.5", "longitude", "127.0", "title", "City Park",
                "address", "2 Park Rd", "categoryDepth", "2", "categoryIdx", "101").getInt("locationIdx");
        NoticeBoardTest.put("/pages/picnic.html", "<html><head><title>Picnic area</title></head></html>".getBytes("UTF-8"));
        // The photo is written into the app's cache directory as a real file, which the gallery
        // then lists by its absolute path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "party.png");
        Files.write(photo.toPath(), NoticeBoardTest.PNG);
        Gallery.photos.clear();
        Gallery.photos.add(photo.getAbsolutePath());
        // Registered under MediaStore's authority, so the photo selector's media queries reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        ActivityMain main = NoticeBoardTest.openBoard(owner);
        Intent writing = pressWrite(main);
        ActivityNoticeWrite write = Robolectric.buildActivity(ActivityNoticeWrite.class, writing).setup().get();
        ((EditText) write.findViewById(R.id.mainEdit)).setText("Picnic on Sunday\n" + server.url() + "/storage/pages/picnic.html\n");
        waitFor(() -> write.findViewById(R.id.linkll).isShown());
        assertEquals("Picnic area", ((TextView) write.findViewById(R.id.link_title_txt)).getText().toString());

        write.findViewById(R.id.camera_btn).performClick();
        Intent pick = started(write, MultiPhotoSelector.class);
        MultiPhotoSelector selector = Robolectric.buildActivity(MultiPhotoSelector.class, pick).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gridview);
        // Grid child 0 is the camera tile (see the camera test), so child 1 is the first gallery
        // photo.
        grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
        press(((HeaderLayout) selector.findViewById(R.id.activity_Photoselector_WriteHeaderButtonGroup)).rightButton);
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        write.findViewById(R.id.location_btn).performClick();
        Intent where = started(write, ActivityLocation_Notice_Write.class);
        // The place screen is not built. Its result is made directly: a ShiftRecord whose `code`
        // is the place index, under the "DATA_CMLOCATION" extra.
        ShiftRecord chosen = new ShiftRecord();
        chosen.code = park;
        shadowOf(write).receiveResult(where, Activity.RESULT_OK, new Intent().putExtra("DATA_CMLOCATION", chosen));

        // Category row 1, which the server reports with the title "Schedule".
        chooseCategory(write, 1);

        // Team row 1, which the server stores as "<team_etc>".
        chooseTeam(write, 1);

        press(((HeaderLayout) write.findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup)).rightButton);
        waitFor(write::isFinishing);
        JSONObject notice = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0);
        // The stored text drops the trailing newline that was typed after the URL.
        assertEquals("Picnic on Sunday\n" + server.url() + "/storage/pages/picnic.html", notice.getString("notice"));
        assertEquals("Schedule", notice.getString("title"));
        assertEquals("<team_etc>", notice.getString("teamNames"));
        JSONObject detail = post("v2/notice/getNoticeDetail", "accessToken", owner.text, "noticeIdx", String.valueOf(notice.getInt("idx")))
                .getJSONObject("detail");
        assertEquals("Picnic area", detail.getJSONObject("link").getString("title"));
        assertEquals(park, detail.getJSONObject("location").getInt("idx"));
        // The stored image path, prefixed with "/storage", serves exactly the bytes of the photo
        // chosen in the selector, so the upload kept the file intact.
        try (InputStream in = new URL(server.url() + "/storage" + detail.getJSONArray("images").getString(0)).openStream()) {
            assertArrayEquals(NoticeBoardTest.PNG, in.readAllBytes());
        }

        shadowOf(main).receiveResult(writing, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        // Handing the write screen's result back to the main activity makes the board show the new
        // notice.
        waitFor(() -> shownText(NoticeBoardTest.rows(main)).contains("Picnic on Sunday"));
    }

    // The Post button answers only once the notice has a category and a text; a dropped link is not sent.
    @Test
    public void postsNothingEmptyAndDropsTheLink() throws Exception {
        signUpOwner("empty-owner@example.com", "Empty Co");
        CurrentUser owner = signIn("empty-owner@example.com", "secret1");
        NoticeBoardTest.postNotice(owner, "Welcome");
        NoticeBoardTest.put("/pages/menu.html", "<html><head><title>Lunch menu</title></head></html>".getBytes("UTF-8"));
        ActivityMain main = NoticeBoardTest.openBoard(owner);
        ActivityNoticeWrite write = Robolectric.buildActivity(ActivityNoticeWrite.class, pressWrite(main)).setup().get();
        CustomTextButton postButton = ((HeaderLayout) write.findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup)).rightButton;
        // With neither category nor text, Post is off.
        assertFalse(on(postButton));
        chooseCategory(write, 0);
        // A category alone is not enough; Post stays off until there is text.
        assertFalse(on(postButton));
        EditText text = (EditText) write.findViewById(R.id.mainEdit);
        text.setText("Lunch\n" + server.url() + "/storage/pages/menu.html\n");
        // A key let go on a keyboard keeps the screen; only Back leaves it.
        text.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertFalse(write.isFinishing());
        // The link box appears once the typed URL's preview has loaded.
        waitFor(() -> write.findViewById(R.id.linkll).isShown());
        assertTrue(on(postButton));
        write.findViewById(R.id.linkll).performClick();
        // Clicking the link box opens a dialog, and its delete button removes the preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_link_btn).performClick();
        assertFalse(write.findViewById(R.id.linkll).isShown());
        press(postButton);
        waitFor(write::isFinishing);
        JSONObject notice = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0);
        // A `linkIdx` of 0 on the server means the dropped link was not attached.
        assertEquals(0, notice.getInt("linkIdx"));
    }

    @Test
    public void takesAPhotoWithTheCamera() throws Exception {
        signUpOwner("camera-owner@example.com", "Camera Co");
        CurrentUser owner = signIn("camera-owner@example.com", "secret1");
        NoticeBoardTest.postNotice(owner, "Welcome");
        // An empty gallery, so the selector's grid starts with only its camera tile.
        Gallery.photos.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ActivityMain main = NoticeBoardTest.openBoard(owner);
        ActivityNoticeWrite write = Robolectric.buildActivity(ActivityNoticeWrite.class, pressWrite(main)).setup().get();
        write.findViewById(R.id.camera_btn).performClick();
        Intent pick = started(write, MultiPhotoSelector.class);
        MultiPhotoSelector selector = Robolectric.buildActivity(MultiPhotoSelector.class, pick).setup().get();
        GridView grid = (GridView) selector.findViewById(R.id.gridview);
        // Child 0, the camera tile, starts an image-capture intent instead of selecting a photo.
        grid.getChildAt(0).findViewById(R.id.imageView1).performClick();
        Intent camera = shadowOf(selector).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // With no camera folder yet there is no new photo, and the grid keeps its camera tile.
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // One item: the camera tile alone.
        assertEquals(1, grid.getAdapter().getCount());

        File older = new File(Environment.getExternalStorageDirectory(), "dcim/camera/older.png");
        File shot = new File(Environment.getExternalStorageDirectory(), "dcim/camera/shot.png");
        shot.getParentFile().mkdirs();
        Files.write(older.toPath(), NoticeBoardTest.PNG);
        Files.write(shot.toPath(), NoticeBoardTest.PNG);
        // `older` is set one minute before `shot`, so `shot` is clearly the newest file in the
        // camera folder.
        older.setLastModified(shot.lastModified() - 60000);
        // The gallery lists only `shot`, so the refreshed grid gains exactly one photo.
        Gallery.photos.add(shot.getAbsolutePath());
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The newest file in the camera folder, the photo just taken, goes to the media scanner.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast the application sent is the one this capture result caused.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(shot), scan.getData());
        // Two children: the camera tile and the new photo.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
        press(((HeaderLayout) selector.findViewById(R.id.activity_Photoselector_WriteHeaderButtonGroup)).rightButton);
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // The camera button is shown selected once a photo is attached to the notice.
        assertTrue(write.findViewById(R.id.camera_btn).isSelected());
        // The first tab item of the write screen is labelled with the path of the photo just
        // taken.
        assertEquals(shot.getAbsolutePath(), ((OptionItem) ActivityNoticeWrite.getTabItems(write).get(0)).getLabel());
    }
}
