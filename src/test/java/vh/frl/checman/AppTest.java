package vh.frl.checman;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import app.core.ApiEndpoints;
import app.core.CurrentUser;
import app.core.CustomRadioGroup;
import app.core.CustomTextButton;
import app.core.ResponseParser;
import app.core.UserSession;
import server.StubServer;
import vh.frl.checman.activity.ActivityMain;

/**
 * Runs the app against the stand-in server on a free loopback port.
 */
public abstract class AppTest {
    protected static StubServer server;

    // A server already named by the property (README's start) is used as it is.
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty(ApiEndpoints.serverProperty) != null) return;
        server = StubServer.start(0);
        System.setProperty(ApiEndpoints.serverProperty, server.url());
    }

    @AfterClass
    public static void stopServer() {
        if (server == null) return;
        System.clearProperty(ApiEndpoints.serverProperty);
        server.stop();
        server = null;
    }

    // The session is kept in a static field, which outlives one test's application.
    @Before
    public void signOut() {
        UserSession.clearSession(RuntimeEnvironment.getApplication());
    }

    // An owner and a company made on the server, as the sign-up wizard would make them.
    protected static void signUpOwner(String email, String company) throws Exception {
        post("account/join", "type", "1", "email", email, "password", "secret1", "companyName", company,
                "ceoFirstName", "Ann", "ceoLastName", "Lee", "goHour", "9", "goMinute", "0", "leaveHour", "18",
                "leaveMinute", "0", "goDays", "62");
    }

    // Logs in through the app's own parser and keeps the session, as the login screen does.
    protected static CurrentUser signIn(String email, String password) throws Exception {
        JSONObject reply = post("account/login", "email", email, "password", password);
        CurrentUser user = ResponseParser.parseUserInfo(RuntimeEnvironment.getApplication(), reply).summary;
        user.clickable = true;
        UserSession.save(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    // Replies reach the app on the main looper, so it runs until the condition holds.
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // A test's own call to the server, for what the test sets up before the app runs.
    protected static JSONObject post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ApiEndpoints.serverProperty) + "/api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    // Clicks a header text button as a finger can: only while it shows as clickable.
    protected static void press(CustomTextButton button) {
        View box = button.findViewById(R.id.buttonText_View_clickBox);
        if (box.getVisibility() != View.VISIBLE) throw new AssertionError("the button is off");
        box.performClick();
    }

    // The text of the latest toast, a plain one or the app's alert.
    protected static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return ((TextView) view.findViewById(R.id.widgetDialogAlert_TextView_message)).getText().toString();
    }

    // A staff member who applied to the manager's company and was accepted by the manager.
    protected static CurrentUser joinStaff(CurrentUser manager, String email, String firstName) throws Exception {
        post("account/join", "type", "3", "groupIdx", String.valueOf(manager.position), "email", email, "password", "secret1",
                "myFirstName", firstName, "myLastName", "Kim");
        JSONObject request = post("request/getRequests", "accessToken", manager.text).getJSONArray("requests").getJSONObject(0);
        post("request/acceptRequest", "accessToken", manager.text, "requestIdx", String.valueOf(request.getInt("idx")));
        return signIn(email, "secret1");
    }

    // A finger's tap: the tab buttons and some boxes answer touches, not clicks.
    protected static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    // The texts shown under a view, one a line.
    protected static String shownText(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(shownText(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    // Taps a tab of the main screen as a finger does (the tabs react to touches) and lets the switch run.
    protected static void tap(ActivityMain main, int tab) {
        tap(((ViewGroup) ((CustomRadioGroup) main.findViewById(R.id.activityMain_CustomRadioGroup)).buttons.get(tab)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Replies still on their way belong to the test that asked for them: none reaches the next test.
    @After
    public void dropPendingReplies() {
        RequestQueue queue = ((CMApplication) RuntimeEnvironment.getApplication()).getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
    }

    // A content provider that holds nothing; a test overrides what its screen reads.
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
