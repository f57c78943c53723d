/*
 * Checks the ranking tab for a company of two people, an owner and one staff member. Each test
 * builds that company through post calls and records today's start and finish for both, as a
 * manager would. It then signs someone in, builds ActivityMain, opens the tab at index 3 and reads
 * the ranking screen's text views. Other tests open a panel's full list or a person's home, or
 * turn the ranking off. Times go to the server in UTC, converted from today's local clock.
 */
package vh.frl.checman.fragment.menu4_ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import app.core.CurrentUser;
import app.core.HeaderLayout;
import vh.frl.checman.AppTest;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

@RunWith(RobolectricTestRunner.class)
public class RankingTest extends AppTest {

    /**
     * Takes today's local hour and minute to the same instant in UTC as yyyy-MM-dd HH:mm:ss; at
     * UTC+9, 09:05 becomes 00:05 UTC the same day, while 08:05 becomes 23:05 of the previous day.
     */
    private static String utc(int hour, int minute) {
        return LocalDate.now().atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // Today's start and finish of a member, as a manager records them in the member screen.
    private static void record(CurrentUser manager, CurrentUser member, int startHour, int finishHour) throws Exception {
        LocalDate day = LocalDate.now();
        // The start is always at five past startHour and the finish on the hour, so 9 and 18
        // record 9:05 to 18:00.
        post("member/editAttendance", "accessToken", manager.text, "targetUserIdx", String.valueOf(member.idx),
                "year", String.valueOf(day.getYear()), "month", String.valueOf(day.getMonthValue()),
                "day", String.valueOf(day.getDayOfMonth()), "topCreatedAt", utc(startHour, 5), "bottomCreatedAt", utc(finishHour, 0));
    }

    // An owner who starts at 9:05 and leaves at 18:00, and a staff member from 8:05 to 20:00.
    private static CurrentUser[] company(String name) throws Exception {
        signUpOwner(name + "-owner@example.com", name);
        CurrentUser owner = signIn(name + "-owner@example.com", "secret1");
        CurrentUser staff = joinStaff(owner, name + "-staff@example.com", "Bo");
        // The owner records 8h55 (9:05 to 18:00) and the staff member 11h55 (8:05 to 20:00).
        record(owner, owner, 9, 18);
        record(owner, staff, 8, 20);
        return new CurrentUser[]{owner, staff};
    }

    private static Fragment current(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activityMain_FrameLayout_contentframe);
    }

    private static String text(ActivityMain main, int id) {
        return ((TextView) current(main).getView().findViewById(id)).getText().toString();
    }

    /**
     * Signing in comes before building the activity; a non-empty second name shows the ranking
     * data has arrived.
     */
    private static ActivityMain openRanking(CurrentUser user) throws Exception {
        signIn(user.email, "secret1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(main, 3);
        waitFor(() -> current(main) instanceof FragmentMember_RankingMain
                && text(main, R.id.fragmentRankingMain_TextView_name2).length() > 0);
        return main;
    }

    @Test
    public void showsTheMonthThenTheYear() throws Exception {
        ActivityMain main = openRanking(company("Rank Month")[0]);
        // The staff member works 11h55 against the owner's 8h55 and also arrives an hour earlier,
        // so Bo Kim heads both the hours panel and the second panel.
        assertTrue(text(main, R.id.fragmentRankingMain_TextView_name1).contains("Bo Kim"));
        assertTrue(text(main, R.id.fragmentRankingMain_TextView_name2).contains("Bo Kim"));
        assertTrue(text(main, R.id.fragmentRankingMain_TextView_name3).contains("Ann Lee"));
        assertEquals("Late 1 times", text(main, R.id.fragmentRankingMain_TextView_totalCount3));
        assertEquals("Most hours this month", text(main, R.id.fragmentRankingMain_TextView_title1));

        HeaderLayout header = (HeaderLayout) current(main).getView().findViewById(R.id.fragmentRankingMain_WriteHeaderButtonGroup);
        // The header's right button switches the screen from the month to the year, and the wait
        // lets the yearly data fill the panels again.
        press(header.rightButton);
        waitFor(() -> text(main, R.id.fragmentRankingMain_TextView_name2).length() > 0);
        assertEquals(String.valueOf(LocalDate.now().getYear()), text(main, R.id.fragmentRankingMain_TextView_centerDate));
        assertEquals("Most hours this year", text(main, R.id.fragmentRankingMain_TextView_title1));
        assertTrue(text(main, R.id.fragmentRankingMain_TextView_name2).contains("Bo Kim"));
    }

    // The company began this period and the period is the current one: there is nothing to step to.
    @Test
    public void stepsNeitherBeforeThePolicyNorPastNow() throws Exception {
        ActivityMain main = openRanking(company("Rank Steps")[0]);
        // Both step arrows are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, current(main).getView().findViewById(R.id.fragmentRankingMain_ImageButtonIconText_leftDate).getVisibility());
        assertEquals(View.INVISIBLE, current(main).getView().findViewById(R.id.fragmentRankingMain_ImageButtonIconText_rightDate).getVisibility());
    }

    @Test
    public void opensAPanelsFullListAndGoesBack() throws Exception {
        ActivityMain main = openRanking(company("Rank List")[0]);
        current(main).getView().findViewById(R.id.fragmentRankingMain_LinearLayout_itemBox2).performClick();
        waitFor(() -> current(main) instanceof FragmentMember_RankingSub);
        View sub = current(main).getView();
        assertTrue(shownText(sub).contains("First to arrive this month"));
        ListView list = (ListView) sub.findViewById(R.id.fragmentHeaderListViewGrayWithWave_ListView);
        // The full list has two rows, one for each member of the company.
        assertEquals(2, list.getAdapter().getCount());

        // The header's left button leaves the sub list and returns to the main ranking screen.
        press(((HeaderLayout) sub.findViewById(R.id.fragmentHeaderListViewGrayWithWave_WriteHeaderButtonGroup)).leftButton);
        waitFor(() -> current(main) instanceof FragmentMember_RankingMain);
    }

    @Test
    public void opensARankedPersonsHome() throws Exception {
        CurrentUser[] people = company("Rank Home");
        ActivityMain main = openRanking(people[0]);
        current(main).getView().findViewById(R.id.fragmentRankingMain_ImageView_face2).performClick();
        waitFor(() -> current(main) instanceof FragmentMypage);
        // The second panel's face belongs to the staff member, so the home that opens shows their
        // record number.
        assertEquals(people[1].idx, ((FragmentMypage) current(main)).getUserInfo().recordNo);
        assertTrue(shownText(current(main).getView()).contains("Bo"));
    }

    @Test
    public void rankingOffStopsStaffButNotManagers() throws Exception {
        CurrentUser[] people = company("Rank Off");
        // The owner turns the ranking off through the attendance policy before anyone opens the
        // tab.
        post("settings/editAttendPolicy", "accessToken", people[0].text, "rankingAvailable", "0");

        signIn(people[1].email, "secret1");
        ActivityMain staffView = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(staffView, 3);
        // The wait checks the toast's exact text, so an unrelated toast does not end it early.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && "Your company has turned the ranking off.".equals(toastText()));
        // With the ranking off for staff, the second panel's name stays empty.
        assertEquals("", text(staffView, R.id.fragmentRankingMain_TextView_name2));

        // openRanking signs the owner in again and builds a new activity, whose panels still fill
        // in for a manager.
        ActivityMain managerView = openRanking(people[0]);
        assertTrue(text(managerView, R.id.fragmentRankingMain_TextView_name2).contains("Bo Kim"));
    }
}
