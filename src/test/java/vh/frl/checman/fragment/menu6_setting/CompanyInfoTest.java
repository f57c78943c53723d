/*
 * Drives the company-info settings screen from start to finish under Robolectric. A newly
 * signed-up owner signs in, opens the project-info row, then edits the company name, category and
 * logo and saves. The test then reads the account back from the server login and from UserSession,
 * so both the remote and the local copy must show the change. Setup, taps, waiting and server
 * calls all go through helpers inherited from SettingsTest.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.UserSession;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest extends SettingsTest {

    @Test
    public void savesNameCategoryAndLogo() throws Exception {
        signUpOwner("company1@a.com", "Acme");
        signIn("company1@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_projectInfo, FragmentSettingProjectInfo.class);

        ((DeletableEditText) main.findViewById(R.id.fragmentSettingMyInfo_EditTextDelete_departmentName)).editText.setText("Acme Foods");
        main.findViewById(R.id.fragmentSettingMyInfo_CustomSpinner_category).findViewById(R.id.widgetSpinner_View_clickBox).performClick();
        // Picks option 1 at each of two levels of the category picker. For this choice the server
        // must then report categoryDepth 2 and categoryIdx 202, as checked below.
        pickCategory(main, 1, 1);
        main.findViewById(R.id.fragmentSettingMyInfo_ImageView_companyImage).performClick();
        Intent album = pickFromAlbum(main);
        // The album intent must carry a crop aspect of 114 by 72, so a change to the aspect the
        // logo view asks for fails here.
        assertEquals(114, album.getIntExtra("aspectX", 0));
        assertEquals(72, album.getIntExtra("aspectY", 0));
        press(((HeaderLayout) main.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup)).rightButton);
        confirm();
        // The edit screen counts as closed once its logo view can no longer be found, which means
        // the save finished before the server is read.
        waitFor(() -> main.findViewById(R.id.fragmentSettingMyInfo_ImageView_companyImage) == null);

        JSONObject me = post("account/login", "email", "company1@a.com", "password", "secret1").getJSONObject("userInfo");
        assertEquals("Acme Foods", me.getString("title"));
        assertEquals(2, me.getInt("categoryDepth"));
        assertEquals(202, me.getInt("categoryIdx"));
        // ciImage is a path under the server's storage root, so the full URL is built from the
        // app.server system property.
        assertStored(System.getProperty("app.server") + "/storage" + me.getString("ciImage"));
        // title3 and categoryIdx on the session user must match the server, which shows the save
        // also refreshed the locally stored user.
        assertEquals("Acme Foods", UserSession.getCurrentUser(main).title3);
        assertEquals(202, UserSession.getCurrentUser(main).categoryIdx);
    }
}
