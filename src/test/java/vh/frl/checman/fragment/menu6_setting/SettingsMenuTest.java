/*
 * Robolectric tests for the settings menu of the main screen, signed in as a new owner. They check
 * that the menu's eight rows, in order, open the matching screens and come back with the back
 * press. They also check that the payment screen shows the unpaid label and links to the bug
 * report, and that a new owner gets the essential-settings dialog with its ticks set.
 */
package vh.frl.checman.fragment.menu6_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.CustomerServiceItem;
import app.core.EssentialSettingDialog;
import app.core.HeaderLayout;
import app.core.StrokeCheckBox;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest extends SettingsTest {

    @Test
    public void eachManagerRowOpensItsScreen() throws Exception {
        signUpOwner("menu1@a.com", "Acme");
        signIn("menu1@a.com", "secret1");
        ActivityMain main = openSettings();
        // titles and screens are parallel arrays: entry i of each must match row i of the menu
        // adapter, so both need reordering together if the menu order changes.
        int[] titles = {R.string.Setting_title1_manageStaff, R.string.Setting_title1_ManageSites, R.string.Setting_title1_manageHolidays,
                R.string.Setting_title1_manageSchedule, R.string.Setting_title1_manageInfoLogout, R.string.Setting_title1_projectInfo,
                R.string.Setting_title1_managePayment, R.string.Setting_title1_manageCustomerService};
        Class<?>[] screens = {FragmentSetting_ManageStaff.class, FragmentSetting_WorkingPlace.class, FragmentSetting_Holiday.class,
                FragmentSetting_SchedulePolicy.class, FragmentSettingMyInfo.class, FragmentSettingProjectInfo.class,
                FragmentSettingPayment.class, FragmentSetting_CustomerService.class};
        ListView menu = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
        // The count must equal the array length, so a row added to or removed from the menu fails
        // here before any row is opened.
        assertEquals(titles.length, menu.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // The list is looked up anew each round, so every check uses the menu shown after the
            // previous back press.
            menu = (ListView) main.findViewById(R.id.fragmentHeaderListview_ListView);
            assertEquals(main.getString(titles[i]), ((CustomerServiceItem) menu.getAdapter().getItem(i)).name);
            // asSubclass is needed because openRow takes a Class bound to BaseFragment; isInstance
            // then confirms the current fragment is the expected screen.
            assertTrue(screens[i].isInstance(openRow(main, titles[i], screens[i].asSubclass(vh.frl.checman.fragment.BaseFragment.class))));
            // Back returns to the menu, and settle() lets it finish loading before the next row is
            // read.
            main.onBackPressed();
            settle();
        }
    }

    @Test
    public void paymentSaysThereIsNoPaidPlanAndLeadsToTheBugReport() throws Exception {
        signUpOwner("menu2@a.com", "Acme");
        signIn("menu2@a.com", "secret1");
        ActivityMain main = openSettings();
        openRow(main, R.string.Setting_title1_managePayment, FragmentSettingPayment.class);
        // The whole content frame's text is searched, so the label may sit in any view of the
        // payment screen.
        assertTrue(shownText(main.findViewById(R.id.activityMain_FrameLayout_contentframe)).contains(main.getString(R.string.label_payment_unpaid)));
        // click() taps the icon button's inner click box, which opens the bug report fragment.
        click(main.findViewById(R.id.fragmentSettingPayment_ImageButtonIconText_bugReport));
        assertTrue(ActivityMain.getCurrentFragment(main) instanceof FragmentSettingBug);
        // The first back press leaves the bug report for the payment screen; its left header
        // button then goes back to the menu, which must again list all 8 rows.
        main.onBackPressed();
        idle();
        ((HeaderLayout) main.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup)).leftButton
                .findViewById(R.id.buttonText_View_clickBox).performClick();
        idle();
        assertEquals(8, ((ListView) main.findViewById(R.id.fragmentHeaderListview_ListView)).getAdapter().getCount());
    }

    @Test
    public void aNewOwnerSeesWhichEssentialSettingsRemain() throws Exception {
        signUpOwner("menu3@a.com", "Acme");
        signIn("menu3@a.com", "secret1");
        openSettings();
        settle();
        Dialog remain = null;
        // The last shown EssentialSettingDialog that is still showing is kept. If none is found,
        // remain stays null and the next line fails the test with a NullPointerException.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof EssentialSettingDialog && d.isShowing()) remain = d;
        // Of the dialog's three checkboxes, only the third starts ticked for a new owner.
        assertFalse(((StrokeCheckBox) remain.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_1)).isChecked());
        assertFalse(((StrokeCheckBox) remain.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_2)).isChecked());
        assertTrue(((StrokeCheckBox) remain.findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_3)).isChecked());
    }
}
