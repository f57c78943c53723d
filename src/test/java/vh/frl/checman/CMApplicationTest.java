/*
 * One test checks that the Robolectric application is the CMApplication singleton with the image
 * loader already set up, that emoticons are read from JSON cached in shared preferences, and that
 * keyed items are built from a two-level category list.
 */
package vh.frl.checman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.core.LocalizedNode;

@RunWith(RobolectricTestRunner.class)
public class CMApplicationTest {

    @Test
    public void startsFromTheManifestAndReadsItsCaches() {
        CMApplication app = (CMApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, CMApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());

        // Committed synchronously so getEmoticons finds it; the entry with idx 4 is looked up by
        // that idx, and its title_en shows up in color.
        app.getSharedPreferences(app.emoticonPrefKey, Context.MODE_PRIVATE).edit().putString(app.emoticonPrefKey,
                "{\"success\":1,\"emoticons\":[{\"idx\":4,\"image\":\"/e/4.png\",\"title_kr\":\"k\",\"title_en\":\"smile\",\"code\":2}]}").commit();
        assertEquals("smile", app.getEmoticons().get(4).color);

        LocalizedNode top = new LocalizedNode();
        top.id = 3;
        LocalizedNode sub = new LocalizedNode();
        sub.id = 8;
        LocalizedNode parent = new LocalizedNode();
        parent.id = 5;
        parent.children.add(sub);
        ArrayList<LocalizedNode> categories = new ArrayList<LocalizedNode>();
        categories.add(top);
        categories.add(parent);
        // As asserted, top-level node 3 is keyed "3,0" and child 8 under parent 5 is keyed "0,8".
        CMApplication.buildKeyedItemsFor(app, categories);
        assertNotNull(app.getKeyedItems().get("3,0"));
        assertEquals(sub, app.getKeyedItems().get("0,8"));
    }
}
