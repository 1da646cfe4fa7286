/*
 * Robolectric tests of the main screen's 发布 and 课程 tabs and of tab switching, run against the
 * StubServer that the test base holds as server. Each test signs in, seeds courses, sign-ups or
 * orders straight into the server, builds MainActivity, taps a bottom-bar label and then reads the
 * tab's views or the Intents its buttons start. tab() finds a shown tab by its fragment class.
 * opens() clears earlier started Intents, idles the main looper, clicks, asserts which activity
 * the click started and returns its Intent for further checks.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.activity.CouserListActivity;
import com.torvalor.day.activity.CreateCouserActivity;
import com.torvalor.day.activity.CreateMuBiaoActivity;
import com.torvalor.day.activity.CreateProjectActivity;
import com.torvalor.day.activity.MainActivity;
import com.torvalor.day.activity.MineQuestionTypeActivity;
import com.torvalor.day.activity.PublicKeChengActivity;
import com.torvalor.day.activity.TotalInComeActivity;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.TeacherInForModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeacherTabsTest extends AppTestBase {

    private MainActivity main;

    /**
     * Returns the view of the first attached fragment of the given class, which is null if that
     * fragment has not created one yet; a class with no attached fragment fails the test with its
     * simple name.
     */
    public static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Clicks a view and answers the screen it started. */
    static Intent opens(MainActivity main, View v, Class<?> type) {
        // Each getNextStartedActivity call takes one Intent off the shadow's queue, so the loop
        // empties it and the Intent read after the click can only be one that this click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what was started before (the home tab's permission screen)
        }
        // ButterKnife takes one click a frame.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // This is null if the click started nothing, and the getComponent call that follows then
        // fails the test with a NullPointerException instead of an assertion message.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The component holds the class name as a string, so the expected class is compared by its
        // full name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Puts one order straight into the server's order map under a new id from nextId; createDate
     * is LocalDate's yyyy-MM-dd text followed by 10:00:00, and paid decides whether the hub counts
     * the order as income, as the expected totals below show.
     */
    private void order(JsonObject course, StubServer.User u, double money, LocalDate day, boolean paid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", server.nextId());
        o.addProperty("courseId", course.get("id").getAsString());
        o.addProperty("userId", u.id);
        o.addProperty("money", money);
        o.addProperty("paid", paid);
        o.addProperty("createDate", day + " 10:00:00");
        server.orders.put(o.get("id").getAsString(), o);
    }

    @Test
    public void publishMenuOpensTheThreeCreateScreens() {
        signIn("13900000001", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "发布");
        View fabu = tab(main, FaBuFragment.class);
        // ll_daka must pass coursePattern 1 and ll_mubiao 2 to the same create screen; the default
        // of 0 makes a missing extra fail instead of passing.
        assertEquals(1, opens(main, fabu.findViewById(R.id.ll_daka), CreateMuBiaoActivity.class).getIntExtra("coursePattern", 0));
        assertEquals(2, opens(main, fabu.findViewById(R.id.ll_mubiao), CreateMuBiaoActivity.class).getIntExtra("coursePattern", 0));
        opens(main, fabu.findViewById(R.id.ll_run), CreateCouserActivity.class);
    }

    @Test
    public void teacherHubShowsStudentsAndTodaysIncomeAndItsShortcuts() {
        StubServer.User t = signIn("13900000001", true);
        StubServer.User other = server.userFor("13900000002");
        JsonObject mine = MainFragmentTest.course(server, "我的课", 1, "1", t, "010", "2026-01-01 10:00:00");
        JsonObject theirs = MainFragmentTest.course(server, "别人的课", 1, "1", other, "010", "2026-01-01 10:00:00");
        StubServer.User a = server.userFor("13800000001"), b = server.userFor("13800000002"), c = server.userFor("13800000003");
        // The tv_count of 2 checked later fits a (signed up) and b (paid order) on the own course,
        // but not c, whose sign-up is on the other teacher's course and whose order on this one is
        // unpaid.
        PlanFragmentTest.signUp(server, mine, a);
        PlanFragmentTest.signUp(server, theirs, c);
        // Today's income counts only paid orders on the signed-in teacher's own course: 9.9 + 5 =
        // 14.90, while the unpaid 100, yesterday's 20 and the 50 on the other teacher's course
        // stay out of it.
        order(mine, b, 9.9, LocalDate.now(), true);
        order(mine, a, 5, LocalDate.now(), true);
        order(mine, a, 20, LocalDate.now().minusDays(1), true);
        order(mine, c, 100, LocalDate.now(), false);
        order(theirs, c, 50, LocalDate.now(), true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "课程");
        View hub = tab(main, KeChengFragment.class);
        TextView money = hub.findViewById(R.id.tv_money);
        // The hub fills its figures only after its data comes back, so the test polls until
        // tv_money reads 14.90 and reads the other views only after that.
        waitFor(() -> money.getText().toString().equals("14.90"));
        assertEquals("2", ((TextView) hub.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_wechat_bang_tip).getVisibility());

        // The model handed to the income screen carries the sums: total 9.9 + 5 + 20 = 34.90 over
        // the paid orders on the own course, and yesterday 20.00 from the one dated the day
        // before; the unpaid 100 and the other teacher's 50 are in neither.
        TeacherInForModel m = (TeacherInForModel) opens(main, hub.findViewById(R.id.tv_check), TotalInComeActivity.class)
                .getSerializableExtra("mTeacherInForModel");
        assertEquals("34.90", m.getIncomeOfTotal());
        assertEquals("20.00", m.getIncomeOfYesterday());
        opens(main, hub.findViewById(R.id.ll_creat_project), CreateProjectActivity.class);
        opens(main, hub.findViewById(R.id.ll_couser_list), CouserListActivity.class);
        opens(main, hub.findViewById(R.id.ll_question), MineQuestionTypeActivity.class);
        opens(main, hub.findViewById(R.id.ll_public_ke), PublicKeChengActivity.class);
    }

    /**
     * The walk leaves 首页 and comes back to it twice before the check, so the test shows that the
     * home fragment still reacts to the EventBus event after being hidden and shown again.
     */
    @Test
    public void tabsCanBeLeftAndVisitedAgain() {
        signIn("13900000001", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = main.findViewById(R.id.navigation_container);
        for (String tab : new String[]{"我的", "首页", "我的", "课程", "首页"}) {
            MainFragmentTest.tapText(bar, tab);
        }
        // The course is created only after the walk, so it can reach recyview_tu only through a
        // reload started by the event posted next.
        MainFragmentTest.course(server, "新课", 1, "1", server.userFor("13900000001"), "010", "2026-01-01 10:00:00");
        EventBus.getDefault().post(new EventButModel(1001));
        waitFor(() -> texts(tab(main, MainFragment.class).findViewById(R.id.recyview_tu)).contains("新课"));
    }
}
