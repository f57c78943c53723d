/*
 * Robolectric tests that drive the notice board of ActivityMain against the app's test server:
 * each test first creates its own owner and staff accounts and notices through `post` calls, then
 * signs in, builds the activity, taps the notice tab and checks the fragment that fills the
 * content frame. Data must be posted before `openBoard`, because the feed reads the server when it
 * opens. Loading is asynchronous, so every check after a tap or drag polls through `waitFor`
 * instead of asserting at once. The static helpers (`current`, `rows`, `openBoard`, `openFirst`,
 * `postNotice`, `put`, `detailText`, `PNG`) are also used by NoticeEditTest and NoticeWriteTest.
 */
package vh.frl.checman.fragment.menu5_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.CurrentUser;
import app.core.CustomTextButton;
import app.core.TypeImageGallery;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityImageGalleryViewer;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

@RunWith(RobolectricTestRunner.class)
public class NoticeBoardTest extends AppTest {

    /**
     * Whatever fragment the main content frame holds right now. Every screen check and view lookup
     * goes through it, so after a navigation a caller has to wait until it returns the expected
     * type before reading its view.
     */
    static Fragment current(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe);
    }

    // A 1x1 PNG.
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // Stores a file in the stand-in's storage, as the write screen uploads photos.
    static void put(String path, byte[] body) throws Exception {
        // The file lands at the server URL plus "/storage" plus the path, while notices refer to
        // it by the path alone. For example, "/notice/a.png" is stored at
        // <server>/storage/notice/a.png and later sent as "/notice/a.png" in the `images`
        // parameter.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/storage" + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // `getResponseCode` completes the request. Asserting 200 here makes a failed upload fail
        // the test at this point, not later as a photo that never loads.
        assertEquals(200, connection.getResponseCode());
    }

    // A notice with two photos, a link to a page the stand-in serves and a place.
    private static void postRichNotice(CurrentUser author) throws Exception {
        put("/notice/a.png", PNG);
        put("/notice/b.png", PNG);
        // The page carries a title and an og:description. The detail screen later shows them as
        // the link preview, with the server's host between them.
        put("/pages/about.html", "<html><head><title>About us</title><meta property=\"og:description\" content=\"Who we are\"></head></html>".getBytes("UTF-8"));
        // The link is registered first. Its returned `idx`, not the URL, is what ties it to the
        // notice in `sendNotice`.
        int link = post("v2/notice/getLinkInfo", "accessToken", author.text, "url", server.url() + "/storage/pages/about.html")
                .getJSONObject("linkInfo").getInt("idx");
        // Only the returned `locationIdx` is used; it becomes the notice's `locationIdx` below.
        int place = post("home/addLocation", "accessToken", author.text, "latitude", "37.5", "longitude", "127.0", "title", "Main Office",
                "address", "1 Main St", "categoryDepth", "2", "categoryIdx", "101").getInt("locationIdx");
        // Both photo paths go in one `images` value joined by "|", in the order the detail gallery
        // shows them.
        post("v2/notice/sendNotice", "accessToken", author.text, "categoryIdx", "1", "notice", "Team dinner on Friday",
                "images", "/notice/a.png|/notice/b.png", "linkIdx", String.valueOf(link), "locationIdx", String.valueOf(place));
    }

    // Opens the board and the first notice in it.
    static FragmentNoticeDetail openFirst(ActivityMain main) throws Exception {
        // The first notice row comes after the header views, so the child index is offset by
        // `getHeaderViewsCount()`.
        ListView list = rows(main);
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // The detail fragment can become current before its notice text has loaded. Waiting for a
        // non-empty notice TextView keeps callers from reading an empty screen.
        waitFor(() -> current(main) instanceof FragmentNoticeDetail
                && ((TextView) current(main).getView().findViewById(R.id.adapterNoticeDetailRow_TextView_notice)).length() > 0);
        return (FragmentNoticeDetail) current(main);
    }

    static String detailText(ActivityMain main) {
        // Flattens all text in the current fragment's view, so it only describes the detail screen
        // once `openFirst` has returned.
        return shownText(current(main).getView());
    }

    // The shown row of a list that holds the text.
    private static View row(ListView list, String text) {
        // Only looks at children the ListView has laid out, not at adapter items. A row scrolled
        // out of view gives null, and the first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) if (shownText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    // Picks the option of the open notice dialog.
    private static void choose(String option) {
        // The link dialog and the map dialog both put their action on `map_link_btn`. Checking the
        // label first shows which dialog actually opened before it is clicked.
        TextView button = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.map_link_btn);
        assertEquals(option, button.getText().toString());
        button.performClick();
    }

    // The map takes taps on the device; here the tap goes to the listener the screen set.
    private static GoogleMap.OnMapClickListener mapClickListener(GoogleMap map) throws Exception {
        // Robolectric cannot deliver a tap to the map view, so the listener the screen registered
        // is read from GoogleMap's private field by reflection. If GoogleMap has no field of that
        // name, `getDeclaredField` throws NoSuchFieldException.
        Field f = GoogleMap.class.getDeclaredField("onMapClickListener");
        f.setAccessible(true);
        return (GoogleMap.OnMapClickListener) f.get(map);
    }

    static void postNotice(CurrentUser author, String text) throws Exception {
        // A bare notice in category 1, with no photos, link, place or team targets.
        post("v2/notice/sendNotice", "accessToken", author.text, "categoryIdx", "1", "notice", text);
    }

    static ActivityMain openBoard(CurrentUser user) throws Exception {
        // All accounts in these tests use the password "secret1".
        signIn(user.email, "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The condition holds at once, so this call only gives `waitFor` one pass before the tab
        // is tapped.
        waitFor(() -> true);
        // Index 4 is the fifth navigation button, the notice menu (see
        // `activityMain_CheckBoxNavigationButton_5` in the feed test).
        tap(main, 4);
        waitFor(() -> current(main) instanceof FragmentNoticeList && shown(main));
        return main;
    }

    private static int notices(ActivityMain main) {
        ListView list = rows(main);
        // Counts only notice rows. For example, 20 notices with one header and one footer give an
        // adapter count of 22, and 22 − 1 − 1 = 20. It returns −1 while there is no adapter, so a
        // wait for a real count keeps polling.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // A finger drawn from one height to another, then lifted.
    private static void drag(View view, int fromY, int toY) throws Exception {
        // All events share the down time `t`. There are 15 moves, 20 ms apart, evenly spaced along
        // y, then the finger lifts at t+1000 with x fixed at 10. For 0→600 each step adds 40 px.
        // The product is formed before dividing by 15, so rounding never piles up across steps. A
        // drag from 0 down to 600 pulls the feed to refresh; 300 up to 0 scrolls towards older
        // rows.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 15; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 15, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, toY, 0));
        // Gives the list one `waitFor` pass to react to the gesture before the caller checks it.
        waitFor(() -> true);
    }

    // The feed has shown its first row.
    private static boolean shown(ActivityMain main) {
        ListView list = rows(main);
        // The first row after the headers must be a LinearLayout. If there is no child there, or a
        // child of another type, the feed counts as not shown yet.
        return list != null && list.getAdapter() != null && list.getChildAt(list.getHeaderViewsCount()) instanceof LinearLayout;
    }

    static ListView rows(ActivityMain main) {
        // PullToRefreshListView wraps the real ListView, which `getRefreshableView` returns. The
        // result is null when the current screen has no view with this id.
        PullToRefreshListView list = (PullToRefreshListView) current(main).getView().findViewById(R.id.fragmentHeaderListview_ListView);
        return list == null ? null : list.getRefreshableView();
    }

    @Test
    public void readsTheFeedRefreshesAndPagesOlder() throws Exception {
        signUpOwner("feed-owner@example.com", "Feed Co");
        CurrentUser owner = signIn("feed-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "feed-staff@example.com", "Bo");
        // 21 notices, one more than the board's first page holds (see the assertion of 20 below),
        // so paging older has something to fetch.
        for (int i = 1; i <= 21; i++) postNotice(owner, "Notice " + i);

        signIn(staff.email, "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The badge is looked up inside the fifth navigation button, the notice tab.
        TextView badge = (TextView) main.findViewById(R.id.activityMain_CheckBoxNavigationButton_5).findViewById(R.id.layoutNavigation_TextView_badge);
        // The unread badge should show all 21 notices posted before the activity was built.
        waitFor(() -> badge.isShown() && "21".equals(badge.getText().toString()));
        tap(main, 4);
        waitFor(() -> current(main) instanceof FragmentNoticeList && shown(main));
        assertEquals(20, notices(main));
        // Newest first: the top row reads author name, "Just now", the target label "All", then
        // the text of the last notice posted.
        assertTrue(shownText(rows(main)).startsWith(" Ann Lee\nJust now All\nNotice 21\n"));

        postNotice(owner, "Notice 22");
        // The drag goes to the PullToRefreshListView wrapper, not to the inner list, because the
        // wrapper handles the pull gesture.
        drag(current(main).getView().findViewById(R.id.fragmentHeaderListview_ListView), 0, 600);
        waitFor(() -> shownText(rows(main)).contains("Notice 22"));
        // A refresh reloads the first page. With 22 notices it now holds Notice 22 down to Notice
        // 3, so the count stays 20.
        assertEquals(20, notices(main));

        ListView list = rows(main);
        // Scrolls until the last item is visible, which makes the feed ask for older notices. The
        // 40-drag bound keeps a list that never reaches its end from looping forever.
        for (int i = 0; i < 40 && list.getLastVisiblePosition() < list.getCount() - 1; i++) drag(list, 300, 0);
        // 22 = the first page of 20 plus the two older notices, Notice 2 and Notice 1.
        waitFor(() -> notices(main) == 22);
        // One more drag brings the newly added rows on screen, because `shownText` only reads
        // laid-out rows. The trailing "\n" keeps "Notice 2" from matching "Notice 21" or "Notice
        // 22", and "Notice 1" from matching "Notice 10" to "Notice 19".
        drag(list, 300, 0);
        assertTrue(shownText(list).contains("Notice 2\n") && shownText(list).contains("Notice 1\n"));
    }

    @Test
    public void opensANoticeWithPhotosLinkAndPlace() throws Exception {
        signUpOwner("rich-owner@example.com", "Rich Co");
        CurrentUser owner = signIn("rich-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "rich-staff@example.com", "Bo");
        postRichNotice(owner);
        ActivityMain main = openBoard(staff);
        View detail = openFirst(main).getView();
        String shown = detailText(main);
        assertTrue(shown.contains("Team dinner on Friday\n"));
        assertTrue(shown.contains("About us\n127.0.0.1\nWho we are\n"));
        // The place shows its title with "(Head office)" after it, then its address.
        assertTrue(shown.contains("Main Office (Head office)\n1 Main St\n"));

        ViewPager photos = (ViewPager) detail.findViewById(R.id.gallery_pager);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo should open the viewer at that photo. The viewer's current item
        // of 1 below checks this.
        photos.getChildAt(1).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the viewer is built
        // from the captured intent.
        ActivityImageGalleryViewer viewer = Robolectric.buildActivity(ActivityImageGalleryViewer.class, gallery).setup().get();
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.gallery_pager);
        assertEquals(1, pages.getCurrentItem());
        // Image loading is asynchronous, so the test waits until the first page's touch image view
        // has a drawable.
        waitFor(() -> ((ImageView) pages.getChildAt(0).findViewById(R.id.activityImageGallery_ImgViewTouch)).getDrawable() != null);

        detail.findViewById(R.id.linkll).performClick();
        choose("링크 열기");
        // Picking the option starts a view intent for the exact page URL that was registered as
        // the notice's link.
        assertEquals(server.url() + "/storage/pages/about.html", shadowOf(main).getNextStartedActivity().getDataString());

        GoogleMap map = ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMap();
        // The tap uses the place's own coordinates, 37.5 and 127.0.
        mapClickListener(map).onMapClick(new LatLng(37.5, 127.0));
        choose("지도에서 열기");
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The intent targets the maps app package with a geo URI: origin 0,0, then q set to
        // lat,lng and the place title in parentheses.
        assertEquals("geo:0,0?q=37.5,127.0(Main Office)", maps.getDataString());
    }

    @Test
    public void pagesWritesWithAMentionAndDeletesComments() throws Exception {
        signUpOwner("talk-owner@example.com", "Talk Co");
        CurrentUser owner = signIn("talk-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "talk-staff@example.com", "Bo");
        postNotice(owner, "Who comes to the dinner?");
        // This account has only this one notice, so the first entry of the list is it.
        int notice = post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0).getInt("idx");
        // 21 comments, one more than the first comment page holds (see the count of 21 rows below,
        // which includes the notice row).
        for (int i = 1; i <= 21; i++) post("v2/notice/sendNoticeComment", "accessToken", owner.text, "noticeIdx", String.valueOf(notice), "comment", "Reply " + i);
        ActivityMain main = openBoard(staff);
        View detail = openFirst(main).getView();
        // The notice is the first row of the comment list.
        ListView comments = (ListView) detail.findViewById(R.id.fragmentHeaderListview_ListView);
        // 21 rows = the notice row plus 20 of the 21 comments.
        waitFor(() -> comments.getAdapter().getCount() == 21);
        detail.findViewById(R.id.replell).performClick();
        // After asking for more comments: 22 rows = the notice row plus all 21 comments.
        waitFor(() -> comments.getAdapter().getCount() == 22);

        EditText reply = (EditText) detail.findViewById(R.id.fragmentHeaderListview_EditText_reply);
        // "@" loads the colleagues; once they are in, typing on filters them.
        reply.setText("@");
        ListView members = (ListView) detail.findViewById(R.id.members_ListView);
        // The first "@" starts loading the colleagues. Each poll types "@An" again, so the filter
        // runs once they have arrived and the list is shown.
        waitFor(() -> { reply.setText("@An"); return members.isShown(); });
        // Only one colleague's name matches "An".
        assertEquals(1, members.getAdapter().getCount());
        // With the "@" deleted the list stays up, and a pick adds the name at the end.
        reply.setText("Hi ");
        // With the text now "Hi " and no "@" left, the list stays up. Picking a name adds it after
        // the existing text, which gives "Hi " followed by the name.
        members.performItemClick(members.getChildAt(0), 0, 0);
        assertEquals("Hi Ann Lee", reply.getText().toString());
        waitFor(() -> { reply.setText("@An"); return members.isShown(); });
        // This time the typed "@An" is replaced by the full name, so the appended text below
        // follows the name directly.
        members.performItemClick(members.getChildAt(0), 0, 0);
        reply.append(" I will come");
        press((CustomTextButton) detail.findViewById(R.id.fragmentHeaderListview_ButtonText_send));
        // 23 rows = the notice row plus 22 comments.
        waitFor(() -> comments.getAdapter().getCount() == 23);
        JSONObject mine = post("v2/notice/getNoticeComments", "accessToken", owner.text, "noticeIdx", String.valueOf(notice))
                .getJSONArray("comments").getJSONObject(19);
        assertEquals("Ann Lee I will come", mine.getString("comment"));
        // The mention is also sent as a tag that points at the owner's user index.
        assertEquals(owner.idx, mine.getJSONArray("tags").getJSONObject(0).getInt("userIdx"));
        // The new row may not be laid out yet, and `row` only sees laid-out rows.
        waitFor(() -> row(comments, "I will come") != null);
        assertTrue(shownText(row(comments, "I will come")).contains("Ann Lee I will come"));

        row(comments, "I will come").findViewById(R.id.adapterNoticeCommentRow_ImageView_close).performClick();
        // Deleting asks for confirmation; only the positive button removes the comment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 21);
        // The server counts 21 comments again once the reply is gone.
        assertEquals(21, post("v2/notice/getNoticeComments", "accessToken", owner.text, "noticeIdx", String.valueOf(notice)).getInt("cCount"));
    }

    @Test
    public void givesAndTakesBackRespect() throws Exception {
        signUpOwner("like-owner@example.com", "Like Co");
        CurrentUser owner = signIn("like-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "like-staff@example.com", "Bo");
        postNotice(owner, "We won the contract");
        ActivityMain main = openBoard(staff);
        View detail = openFirst(main).getView();
        View respect = detail.findViewById(R.id.respectrl);
        TextView count = (TextView) detail.findViewById(R.id.respect_count_txt);
        respect.performClick();
        // The first click selects the respect button and raises the count to 1; the second click
        // below clears both.
        waitFor(() -> respect.isSelected() && "1".equals(count.getText().toString()));
        respect.performClick();
        waitFor(() -> !respect.isSelected() && "0".equals(count.getText().toString()));
        // The server also ends at 0, so the two clicks did not leave a respect stored.
        assertEquals(0, post("v2/notice/getNoticeDetail", "accessToken", owner.text, "noticeIdx",
                String.valueOf(post("v2/notice/getNotices", "accessToken", owner.text).getJSONArray("notices").getJSONObject(0).getInt("idx")))
                .getJSONObject("detail").getInt("respectCount"));
    }

    @Test
    public void opensTheAuthorsAndAReadersHome() throws Exception {
        signUpOwner("faces-owner@example.com", "Faces Co");
        CurrentUser owner = signIn("faces-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, "faces-staff@example.com", "Bo");
        postNotice(owner, "Say hello");
        ActivityMain main = openBoard(staff);
        ListView list = rows(main);
        // The author box in a feed row opens that user's home page instead of the notice.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.adapterNoticeListRow_LinearLayout_userBox).performClick();
        waitFor(() -> current(main) instanceof FragmentMypage);
        // The page shown belongs to the owner who wrote the notice.
        assertEquals(owner.idx, ((FragmentMypage) current(main)).getUserInfo().recordNo);

        main.onBackPressed();
        // Back restores the notice list, and the first row must be laid out again before
        // `openFirst` clicks it.
        waitFor(() -> current(main) instanceof FragmentNoticeList && shown(main));
        // The readers strip is a TypeImageGallery; its ViewPager holds one face per reader.
        ViewPager readers = ((TypeImageGallery) openFirst(main).getView().findViewById(R.id.TempleteHorizontal_PagerContainer_TypeImageGallery)).getViewPager();
        // The second reader face is tapped; the assertion below shows it is the owner.
        readers.getChildAt(1).performClick();
        waitFor(() -> current(main) instanceof FragmentMypage);
        assertEquals(owner.idx, ((FragmentMypage) current(main)).getUserInfo().recordNo);

        // Back on the notice, its header is drawn again and its author box still answers.
        main.onBackPressed();
        waitFor(() -> current(main) instanceof FragmentNoticeDetail && detailText(main).contains("Say hello\n"));
        // Back from the home page rebuilds the detail header, and the readers count reads "2".
        assertEquals("2", ((TextView) current(main).getView().findViewById(R.id.readers_count_txt)).getText().toString());
        current(main).getView().findViewById(R.id.adapterNoticeDetailRow_RelativeLayout_userBox).performClick();
        waitFor(() -> current(main) instanceof FragmentMypage);
    }
}
