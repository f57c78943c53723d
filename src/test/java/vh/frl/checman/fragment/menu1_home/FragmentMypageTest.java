/*
 * Robolectric tests that drive the home page fragment through its list, where position 0 is the
 * header card and later positions are guest comments. Each test first builds accounts and data by
 * calling server endpoints through post, then opens the home and works its views. The helpers lay
 * the window out so that the list has children, and they read or click rows. Results of screens
 * the home starts are handed back with returnTo. Most tests then check the server's copy again,
 * often by reading userInfo from a fresh account/login, so each check covers both the screen and
 * the stored data.
 */
package vh.frl.checman.fragment.menu1_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import vh.frl.checman.AppTest;
import app.core.ApiEndpoints;
import app.core.CaptureDialog;
import app.core.CurrentUser;
import app.core.CustomRadioGroup;
import app.core.CustomTextButton;
import app.core.DeletableEditText;
import app.core.EssentialSettingDialog;
import app.core.HeaderLayout;
import app.core.HomeMemberListAdapter;
import app.core.StrokeCheckBox;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityEmoticons;
import vh.frl.checman.activity.util.ActivityHomeMemberList;
import vh.frl.checman.activity.util.ActivityImageViewer;
import vh.frl.checman.activity.util.ActivityTodayWord;

@RunWith(RobolectricTestRunner.class)
public class FragmentMypageTest extends HomeTest {

    // The shown home page, once its list has drawn.
    private static FragmentMypage page() {
        // Each call lays out the window again, so callers always see the list in its newest state.
        FragmentMypage page = FragmentMypage.getInstance();
        // A ListView only creates its child views during layout, so without this measure and
        // layout pass getChildAt would find nothing to return; the window is sized exactly at 720
        // by 1280.
        View root = page.getMainActivity().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return page;
    }

    // The page's first list row (its header card), as the list draws it.
    private static View header() {
        // Child indices count from the first visible row, so this is the header card only while
        // the list is scrolled to the top.
        return page().getListView().getChildAt(0);
    }

    // A row of the page's list after the header card, as its adapter draws it.
    private static View row(int position) {
        ListView list = page().getListView();
        // A null convertView makes the adapter build a fresh view, so positions off screen work
        // too; the view is not the one on screen, but it carries the listeners the adapter set on
        // it.
        return list.getAdapter().getView(position, null, list);
    }

    // The comments after the header card, one a line ("Show more" for the row that loads older ones).
    private static String rows() {
        StringBuilder all = new StringBuilder();
        // Counting starts at 1 to skip the header card. With 21 comments on the first load, the
        // result begins "Show more\nNote 2\n", which is 20 notes plus the loader row.
        for (int i = 1; i < page().getListView().getAdapter().getCount(); i++) {
            View row = row(i), comment = row.findViewById(R.id.adapterHomeCommentRow_TextView_notice);
            all.append(texts(comment == null ? row : comment));
        }
        return all.toString();
    }

    private static String title() {
        return page().getHeaderButtonGroup().titleText.getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // The emoticon boxes answer touches, not clicks.
    private static void touch(View view) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a full down
        // and up pair at the view's corner reaches a touch listener whichever of the two it acts
        // on.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    // Hands the result of a screen the home started back to the home.
    private static void returnTo(ActivityMain main, Activity screen) {
        // getNextStartedActivityForResult removes the recorded start, so each started screen can
        // be returned only once; tests that need the intent first use peek, which leaves the
        // record for this call.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // receiveResult matches the original request, so the home sees the code and data that the
        // screen set before it finished.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void picksAnEmoticonAndWritesTodaysWord() throws Exception {
        signUpOwner("mood@home.test", "Mood Co");
        signIn("mood@home.test", "secret1");
        ActivityMain main = openHome().get();
        waitFor(() -> header().findViewById(R.id.widgetImageViewFace_ImageView_emoticonClick).getVisibility() == View.VISIBLE);
        assertEquals("Write today's message", text(header(), R.id.adapterHomeMainRow_TextView_todayWord));

        header().findViewById(R.id.widgetImageViewFace_ImageView_emoticonClick).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        // getIntExtra defaults to 0 here, so reading -1 shows that the home sent the extra
        // explicitly for an account that has no emoticon yet.
        assertEquals(-1, pick.getIntExtra("EMOTICON_IDX", 0));
        ActivityEmoticons emoticons = Robolectric.buildActivity(ActivityEmoticons.class, pick).setup().get();
        CustomRadioGroup boxes = emoticons.findViewById(R.id.activityMain_CustomRadioGroup);
        waitFor(() -> boxes.buttons.size() == 7);
        // Box index 3 is touched through its first child; the login check below expects
        // emoticonIdx 3, so in this case the box position and the stored index match.
        touch(((ViewGroup) boxes.buttons.get(3)).getChildAt(0));
        press(((HeaderLayout) emoticons.findViewById(R.id.activityEmoticons_WriteHeaderButtonGroup)).rightButton);
        returnTo(main, emoticons);
        // The server is asked again through a fresh login, so the check covers the saved value and
        // not only the screen.
        waitFor(() -> post("account/login", "email", "mood@home.test", "password", "secret1").getJSONObject("userInfo").getInt("emoticonIdx") == 3);

        header().findViewById(R.id.adapterHomeMainRow_LinearLayout_todayBox).performClick();
        Intent write = shadowOf(main).peekNextStartedActivityForResult().intent;
        // TYPE is 1 when the owner opens the word screen on their own home, and 2 when reading
        // someone else's, as in the visiting test.
        assertEquals(1, write.getIntExtra("TYPE", 0));
        ActivityTodayWord word = Robolectric.buildActivity(ActivityTodayWord.class, write).setup().get();
        DeletableEditText field = (DeletableEditText) word.findViewById(R.id.activityTodayWord_EditTextDelete_todayWord);
        // A field made clickable hands its clicks to the listener.
        boolean[] clicked = {false};
        field.setClickable(true, v -> clicked[0] = true);
        field.findViewById(R.id.widgetEditTextDelete_View_clickBox).performClick();
        assertTrue(clicked[0]);
        // The click handler is removed before typing, so the text is entered into an ordinary
        // field.
        field.setClickable(false, null);
        field.editText.setText("Ship it");
        press(((HeaderLayout) word.findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup)).rightButton);
        returnTo(main, word);
        waitFor(() -> "Ship it".equals(text(header(), R.id.adapterHomeMainRow_TextView_todayWord)));
        JSONObject saved = post("account/login", "email", "mood@home.test", "password", "secret1").getJSONObject("userInfo");
        assertEquals("Ship it", saved.getString("todayWord"));
        assertEquals(3, saved.getInt("emoticonIdx"));
    }

    @Test
    public void showsMyHomeWithItsVisitorsAndGuestComments() throws Exception {
        signUpOwner("see@home.test", "See Co");
        CurrentUser owner = signIn("see@home.test", "secret1");
        // Setting the position makes the page title read "CEO Ann" below: position, a space, then
        // the name.
        post("account/setUserInfo", "accessToken", owner.text, "todayWord", "Busy week", "emoticonIdx", "2", "position", "CEO");
        CurrentUser bo = joinStaff(owner, "bo.see@home.test", "Bo");
        // Bo opening the owner's home is what the visitor icon check waits for further down.
        post("home/getUserInfo", "accessToken", bo.text, "targetUserIdx", String.valueOf(owner.idx));
        post("home/sendHomeComment", "accessToken", bo.text, "targetUserIdx", String.valueOf(owner.idx), "comment", "Welcome back");
        CurrentUser me = signIn("see@home.test", "secret1");
        ActivityMain main = openHome().get();
        waitFor(() -> rows().contains("Welcome back") && header().findViewById(R.id.visitor_img1).isShown());

        assertEquals("CEO Ann", title());
        View card = header();
        assertEquals("Busy week", text(card, R.id.adapterHomeMainRow_TextView_todayWord));
        // Read before any check-in, so this is the text shown when the owner has no check-in at
        // all.
        assertEquals("You have not checked in yet.", text(card, R.id.adapterHomeMainRow_TextView_visiting));
        // After a check-in at a place that is no workplace, the card says the owner is visiting.
        int cafe = post("home/addLocation", "accessToken", me.text, "area", "0", "latitude", "37.51", "longitude", "127.02",
                "title", "Corner Cafe", "address", "1 Main St", "categoryDepth", "1", "categoryIdx", "-1").getInt("locationIdx");
        post("home/checkIn", "accessToken", me.text, "locationIdx", String.valueOf(cafe));
        // The card captured earlier is checked after the refresh, so these asserts rely on the
        // list keeping that same header view.
        page().refreshData();
        waitFor(() -> main.getString(R.string.visiting_somewhere).equals(text(header(), R.id.adapterHomeMainRow_TextView_visiting)));
        assertFalse(card.findViewById(R.id.none_txt).isShown());
        assertTrue(card.findViewById(R.id.widgetImageViewFace_ImageView_emoticon).isShown());
        assertTrue(card.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_changeBGImage).isShown());
    }

    @Test
    public void writesLoadsAndDeletesGuestComments() throws Exception {
        signUpOwner("talk@home.test", "Talk Co");
        CurrentUser owner = signIn("talk@home.test", "secret1");
        CurrentUser bo = joinStaff(owner, "bo.talk@home.test", "Bo");
        // 21 notes is one more than the first load shows, so the list needs a "Show more" row.
        for (int i = 1; i <= 21; i++)
            post("home/sendHomeComment", "accessToken", bo.text, "targetUserIdx", String.valueOf(owner.idx), "comment", "Note " + i);
        signIn("talk@home.test", "secret1");
        ActivityMain main = openHome().get();
        waitFor(() -> rows().contains("Note 21"));
        assertTrue(rows().startsWith("Show more\nNote 2\n"));

        ListView list = page().getListView();
        // Row 1 is the "Show more" row. The first click loads Note 1 but leaves the row in place,
        // and only the second click, which finds nothing older, removes it.
        list.performItemClick(row(1), 1, 1);
        waitFor(() -> rows().startsWith("Show more\nNote 1\nNote 2\n"));
        list.performItemClick(row(1), 1, 1);
        waitFor(() -> rows().startsWith("Note 1\n"));

        FragmentMypage home = page();
        CustomTextButton send = home.getSendButton();
        // The send button's click box stays hidden while the reply field is empty, and the test
        // expects it hidden again after sending clears the field.
        assertFalse(send.findViewById(R.id.buttonText_View_clickBox).isShown());
        home.getReplyEditText().setText("Thanks all");
        press(send);
        waitFor(() -> rows().endsWith("Thanks all\n"));
        assertEquals("", home.getReplyEditText().getText().toString());
        assertFalse(send.findViewById(R.id.buttonText_View_clickBox).isShown());
        JSONArray comments = post("home/getHomeComments", "accessToken", owner.text).getJSONArray("comments");
        assertEquals("Thanks all", comments.getJSONObject(comments.length() - 1).getString("comment"));

        // Row last-1 is Bo's Note 21, which shows no close icon; the last row is the owner's own
        // reply, which can be deleted.
        int last = list.getAdapter().getCount() - 1;
        assertEquals(View.GONE, row(last - 1).findViewById(R.id.adapterHomeCommentRow_ImageView_close).getVisibility());
        row(last).findViewById(R.id.adapterHomeCommentRow_ImageView_close).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rows().contains("Thanks all"));
        // 21 notes plus one reply, minus the deleted reply, leaves a cCount of 21.
        assertEquals(21, post("home/getHomeComments", "accessToken", owner.text).getInt("cCount"));

        row(1).findViewById(R.id.adapterHomeCommentRow_ImageView_face).performClick();
        // Bo has no position in this test, so the title is a space followed by the name: " Bo",
        // where the visiting test expects "Clerk Bo".
        waitFor(() -> FragmentMypage.getInstance() != home && " Bo".equals(title()));
    }

    // A photo as the camera or the album leaves it.
    private static File photo(String path, int width, int height) throws Exception {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An all-zero ARGB_8888 bitmap saved as a quality-90 JPEG, so only its size matters to
            // the checks.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // The device's media store, which gives the camera a content address for the file it is to write.
    public static final class MediaStoreProvider extends AppTest.Provider {
        String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The path the caller passes in; the test later writes the camera photo to exactly
            // this path.
            scanned = arg;
            Bundle out = new Bundle();
            // The same content address is returned for every call.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
    }

    private static CaptureDialog chooser() {
        header().findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_changeBGImage).performClick();
        CaptureDialog shown = null;
        // All shown dialogs are scanned and the last CaptureDialog wins; the result is null if the
        // click opened none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof CaptureDialog) shown = (CaptureDialog) dialog;
        return shown;
    }

    private static String background(String email) throws Exception {
        // bgImage is stored as a path that the tests prefix with the server's storage address
        // before comparing.
        return post("account/login", "email", email, "password", "secret1").getJSONObject("userInfo").getString("bgImage");
    }

    @Test
    public void changesShowsAndDeletesTheBackgroundPhoto() throws Exception {
        signUpOwner("photo@home.test", "Photo Co");
        signIn("photo@home.test", "secret1");
        // registerStats takes a path, a block count, free blocks and available blocks, so space
        // checks on external and internal storage both see 10000 free blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ActivityMain main = openHome().get();
        String storage = System.getProperty(ApiEndpoints.serverProperty) + "/storage";

        click(chooser().findViewById(R.id.widgetDialogCapture_ImageButtonIconText_album));
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = photo(main.getCacheDir() + "/picked.jpg", 1600, 1200);
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The page keeps the background address in the owner field of its user info; an empty
        // value means there is no background.
        waitFor(() -> !TextUtils.isEmpty(page().getUserInfo().owner));
        String first = page().getUserInfo().owner;
        assertEquals(storage + background("photo@home.test"), first);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (InputStream in = new URL(first).openStream()) {
            BitmapFactory.decodeStream(in, null, size);
        }
        // The 1600 by 1200 album photo comes back from the server at 800 by 600: half of each
        // side, which keeps the 4:3 shape.
        assertEquals(800, size.outWidth);
        assertEquals(600, size.outHeight);

        ListView list = page().getListView();
        // Clicking the header card at position 0 with a background set opens the viewer on the
        // background's full address.
        list.performItemClick(header(), 0, 0);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(first, viewer.getStringExtra("PATH"));
        ActivityImageViewer shown = Robolectric.buildActivity(ActivityImageViewer.class, viewer).setup().get();
        assertEquals("Ann Lee", ActivityImageViewer.getHeader(shown).titleText.getText().toString());

        click(chooser().findViewById(R.id.widgetDialogCapture_ImageButtonIconText_1));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        photo(media.scanned, 1200, 1600);
        // The camera result carries no data; the home has to read the photo from the path it
        // handed out through the provider.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> !page().getUserInfo().owner.equals(first));
        assertEquals(storage + background("photo@home.test"), page().getUserInfo().owner);

        click(chooser().findViewById(R.id.widgetDialogCapture_ImageButtonIconText_delete));
        waitFor(() -> page().getUserInfo().owner.isEmpty());
        assertEquals("", background("photo@home.test"));
        // Clearing the record makes the null check below cover only the click that follows.
        shadowOf(main).clearNextStartedActivities();
        list.performItemClick(header(), 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void visitsColleaguesFromVisitorsTheStaffListAndAtRandom() throws Exception {
        signUpOwner("visit@home.test", "Visit Co");
        CurrentUser owner = signIn("visit@home.test", "secret1");
        CurrentUser bo = joinStaff(owner, "bo.visit@home.test", "Bo");
        post("account/setUserInfo", "accessToken", bo.text, "todayWord", "Out all day", "position", "Clerk");
        // Bo opening the owner's home puts Bo in the owner's visitor icons.
        post("home/getUserInfo", "accessToken", bo.text, "targetUserIdx", String.valueOf(owner.idx));
        signIn("visit@home.test", "secret1");
        ActivityMain main = openHome().get();
        FragmentMypage mine = page();
        waitFor(() -> header().findViewById(R.id.visitor_img1).isShown());

        header().findViewById(R.id.visitor_img1).performClick();
        // Opening a visitor swaps in a new page instance, which is how the checks tell that a
        // visit started.
        waitFor(() -> FragmentMypage.getInstance() != mine && "Clerk Bo".equals(title()));
        // On someone else's home the left button reads "Back", and the right button and the
        // background changer are hidden.
        assertEquals("Back", page().getHeaderButtonGroup().leftButton.getText());
        assertFalse(page().getHeaderButtonGroup().rightButton.isShown());
        assertFalse(header().findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_changeBGImage).isShown());
        JSONArray visitors = post("v2/home/getVisitors", "accessToken", owner.text, "targetUserIdx", String.valueOf(bo.idx)).getJSONArray("visitors");
        // The owner's visit to Bo's home is recorded, and the owner comes first in Bo's visitors.
        assertEquals(owner.idx, visitors.getJSONObject(0).getInt("idx"));

        waitFor(() -> "Out all day".equals(text(header(), R.id.adapterHomeMainRow_TextView_todayWord)));
        header().findViewById(R.id.adapterHomeMainRow_LinearLayout_todayBox).performClick();
        Intent read = shadowOf(main).getNextStartedActivityForResult().intent;
        // TYPE 2 opens the word read-only, with no save button in its header.
        assertEquals(2, read.getIntExtra("TYPE", 0));
        ActivityTodayWord word = Robolectric.buildActivity(ActivityTodayWord.class, read).setup().get();
        assertEquals("Out all day", text(word.getWindow().getDecorView(), R.id.activityTodayWord_TextView_todayWord));
        assertFalse(((HeaderLayout) word.findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup)).rightButton.isShown());

        press(page().getHeaderButtonGroup().leftButton);
        // Back puts the owner's own page instance back, not a new one.
        waitFor(() -> FragmentMypage.getInstance() == mine);

        header().findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_memberList).performClick();
        ActivityHomeMemberList staff = Robolectric.buildActivity(ActivityHomeMemberList.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        HomeMemberListAdapter names = ActivityHomeMemberList.getAdapter(staff);
        // The staff list is expected to hold three people, with Bo at position 2.
        waitFor(() -> names.getCount() == 3);
        ListView staffList = staff.findViewById(R.id.main_lv);
        View boRow = names.getView(2, null, staffList);
        // The row's text shows the position, the full name, and then a 0/0 count line.
        assertEquals("Clerk Bo Kim\n0/0\n", texts(boRow));
        boRow.performClick();
        // Clicking a row sets the staff screen's result, and returning it to the home opens Bo's
        // page.
        returnTo(main, staff);
        waitFor(() -> FragmentMypage.getInstance() != mine && "Clerk Bo".equals(title()));

        press(page().getHeaderButtonGroup().leftButton);
        waitFor(() -> FragmentMypage.getInstance() == mine);
        // With only Bo set up as staff, the random visit is expected to land on Bo's home.
        header().findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_randomVisit).performClick();
        waitFor(() -> FragmentMypage.getInstance() != mine && "Clerk Bo".equals(title()));
    }

    @Test
    public void remindsAManagerOfTheCompanySettingsStillToMake() throws Exception {
        signUpOwner("remind@home.test", "Remind Co");
        signIn("remind@home.test", "secret1");
        openHome();
        // A new company owner's home shows this reminder on its own when opened.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EssentialSettingDialog);
        Dialog remind = ShadowDialog.getLatestDialog();
        // In a fresh company, settings 1 and 2 are unticked and only setting 3 is ticked.
        assertFalse(((StrokeCheckBox) remind.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_1)).isChecked());
        assertFalse(((StrokeCheckBox) remind.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_2)).isChecked());
        assertTrue(((StrokeCheckBox) remind.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_3)).isChecked());
        // Cancel dismisses the reminder at once, with no further step needed.
        click(remind.findViewById(R.id.widgetDialogEssentialSetting_ImageButtonIconText_cancel));
        assertFalse(remind.isShowing());
    }
}
