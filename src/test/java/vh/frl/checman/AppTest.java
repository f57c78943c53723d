package vh.frl.checman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import app.core.ApiEndpoints;
import app.core.CurrentUser;
import app.core.ResponseParser;
import app.core.UserSession;
import server.StubServer;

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
}
