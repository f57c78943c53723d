package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.ApiEndpoints;
import app.core.BaseProgressDialog;
import app.core.CustomerServiceItem;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.category.ActivityCategoryList;
import vh.frl.checman.fragment.BaseFragment;

/**
 * The settings tab of the main screen, reached the way the user reaches it.
 */
public abstract class SettingsTest extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The main screen with the settings tab chosen.
    protected static ActivityMain openSettings() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        tap(main, 5);
        return main;
    }

    // Taps the menu row with this title and waits for the screen it opens.
    protected static <T extends BaseFragment> T openRow(ActivityMain main, int title, Class<T> screen) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        String text = main.getString(title);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (text.equals(((CustomerServiceItem) menu.getAdapter().getItem(i)).name)) menu.performItemClick(null, i, i);
        }
        settle();
        return screen.cast(ActivityMain.getCurrentFragment(main));
    }

    // Runs the main looper until no progress dialog shows, so the replies have arrived.
    protected static void settle() throws Exception {
        idle();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BaseProgressDialog && d.isShowing()) return false;
            return true;
        });
    }

    // The icon buttons take clicks on their inner click box.
    protected static void click(View iconButton) {
        iconButton.findViewById(R.id.widgetImageButtonIconText_View_clickBox).performClick();
        idle();
    }

    protected static void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    // Picks a photo in the capture dialog's album: the gallery writes it where the app asked.
    protected static Intent pickFromAlbum(ActivityMain main) throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 5000, 5000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.widgetDialogCapture_ImageButtonIconText_album));
        Intent album = shadowOf(main).getNextStartedActivity();
        Uri output = album.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent());
        idle();
        return album;
    }

    // The server holds an image at this address.
    protected static void assertStored(String url) throws Exception {
        assertTrue(url, url.startsWith(System.getProperty(ApiEndpoints.serverProperty) + "/storage/"));
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getInputStream().readAllBytes().length > 0);
    }

    protected static String token(String email) throws Exception {
        return post("account/login", "email", email, "password", "secret1").getJSONObject("userInfo").getString("accessToken");
    }

    // Hands a finished screen's result back to the screen that started it.
    protected static void returnResult(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    // Picks a sub-category in the category list that the screen opened, and returns it.
    protected static void pickCategory(Activity from, int main, int sub) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityCategoryList list = Robolectric.buildActivity(ActivityCategoryList.class, started).setup().get();
        ListView mains = (ListView) list.findViewById(R.id.activityCategory_listView1);
        waitFor(() -> mains.getAdapter() != null && mains.getAdapter().getCount() > main);
        mains.performItemClick(null, main, main);
        ListView subs = (ListView) list.findViewById(R.id.activityCategory_listView2);
        subs.performItemClick(null, sub, sub);
        returnResult(list, from, started);
    }
}
