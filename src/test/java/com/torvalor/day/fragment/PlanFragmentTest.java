/*
 * Checks the plan tab of MainActivity: its banner and the student's joined courses, split between
 * an in-progress list and a completed list, each paged and refreshed. signUp and clockIn seed the
 * stub server's sign-up map and clock-in list directly, the way MainFragmentTest.course seeds
 * courses; the tests expect a course with a passing clock-in at both chapters in the completed
 * list. list finds each state's child fragment by its state argument, and names reads the
 * adapter's data, so rows not laid out still count. pullDown drives SwipeRefreshLayout with real
 * touches and then calls its listener itself.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.activity.MainActivity;
import com.torvalor.day.activity.RunDetailsActivity;
import com.torvalor.day.bean.PlanKeChengModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanFragmentTest extends AppTestBase {

    /**
     * Set in each test only after the server is seeded.
     */
    private MainActivity main;

    /** The student signs up for a course. */
    static void signUp(StubServer s, JsonObject course, StubServer.User u) {
        // The record holds only the userId.
        JsonObject j = new JsonObject();
        j.addProperty("userId", u.id);
        // Keyed by course id, then by user id, so signing the same user up twice replaces the
        // record; the inner map is created on a course's first sign-up.
        s.signUps.computeIfAbsent(course.get("id").getAsString(), k -> new ConcurrentHashMap<>()).put(u.id, j);
    }

    /** The student's clock-in at a chapter, reviewed with the given status. */
    static void clockIn(StubServer s, JsonObject course, int chapter, StubServer.User u, String status) {
        // Each call appends a new record, even for a chapter already clocked in; the first test
        // adds a pass beside an earlier refused record rather than replacing it.
        JsonObject k = new JsonObject();
        k.addProperty("courseId", course.get("id").getAsString());
        // chapter indexes the two chapters course created, so only 0 and 1 work: 1 on course "7"
        // gives chapter id "7-2".
        k.addProperty("chapterId", course.getAsJsonArray("chapters").get(chapter).getAsJsonObject().get("id").getAsString());
        k.addProperty("userId", u.id);
        // A free string; the tests use "pass" and "refused".
        k.addProperty("status", status);
        s.clockIns.add(k);
    }

    /** The plan tab's list of a state (0 in progress, 1 completed), once its page has a view. */
    public static RecyclerView list(MainActivity main, int state) {
        // Null while the matching page has no view yet; the first test waits for the completed
        // list to be non-null only after tapping its tab.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlanChildFragment && f.getArguments().getInt("state") == state && f.getView() != null) {
                return f.getView().findViewById(R.id.plan_recycler_view);
            }
        }
        return null;
    }

    /** The course names of a list, the rows scrolled off included. */
    @SuppressWarnings("unchecked")
    private List<String> names(RecyclerView list) {
        // Reads the adapter's data instead of the laid-out views; the unchecked cast holds only
        // while the plan list uses a BaseQuickAdapter of ListBean.
        return ((BaseQuickAdapter<PlanKeChengModel.ListBean, ?>) list.getAdapter()).getData().stream()
                .map(PlanKeChengModel.ListBean::getCourseName).collect(Collectors.toList());
    }

    /** The finger drags the screen down from its top and lets go; the spinner then tells the layout's listener. */
    static void pullDown(SwipeRefreshLayout v) {
        // Down at y 50, thirty-eight moves twenty pixels apart from 60 to 800, then up at 800: a
        // drag long enough for the layout to start refreshing, which the assertion checks.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 800; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(v.isRefreshing());
        // The spinner's settling animation (not drawn here) is what tells the listener.
        try {
            // SwipeRefreshLayout keeps its OnRefreshListener in the private mListener field; this
            // lookup depends on that name.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed field or a denied access becomes a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void planShowsBannerAndJoinedCoursesInProgressAndCompleted() {
        StubServer.User t = server.userFor("13900000001");
        StubServer.User u = signIn("13800000001", false);
        JsonObject run = null;
        for (int i = 0; i < 12; i++) {
            // Only i 11, the newest, is the run course, so it leads the in-progress list and opens
            // RunDetailsActivity.
            JsonObject c = MainFragmentTest.course(server, "课程" + i, i == 11 ? 3 : 1, "1", t, "010", String.format("2026-01-%02d 10:00:00", 10 + i));
            signUp(server, c, u);
            run = c;
        }
        // Both chapters pass, so this course belongs in the completed list only.
        JsonObject done = MainFragmentTest.course(server, "学完的课", 1, "1", t, "010", "2026-01-01 10:00:00");
        signUp(server, done, u);
        clockIn(server, done, 0, u, "pass");
        clockIn(server, done, 1, u, "pass");
        // One pass and one refused chapter keep this course in progress.
        JsonObject half = MainFragmentTest.course(server, "没过的课", 1, "1", t, "010", "2026-01-02 10:00:00");
        signUp(server, half, u);
        clockIn(server, half, 0, u, "pass");
        clockIn(server, half, 1, u, "refused");
        // Never signed up, so it shows in neither list.
        MainFragmentTest.course(server, "没报的课", 1, "1", t, "010", "2026-01-03 10:00:00");

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "学习");
        ViewPager banner = (ViewPager) ((ViewGroup) TeacherTabsTest.tab(main, PlanFragment.class).findViewById(R.id.play_banner)).getChildAt(0);
        // The banner and the list come by their own requests.
        waitFor(() -> list(main, 0) != null && list(main, 0).getAdapter().getItemCount() == 10
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // 课程11 is the newest joined course, so it is listed first.
        assertEquals("课程11", texts(list(main, 0)).get(0));
        list(main, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RunDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(run.get("id").getAsString(), open.getStringExtra("courserId"));
        // The list's parent is the layout the pull is sent to.
        MainFragmentTest.pullUp((ViewGroup) list(main, 0).getParent());
        waitFor(() -> list(main, 0).getAdapter().getItemCount() == 13);
        // Thirteen in progress: the twelve courses plus 没过的课, the oldest of them, which arrives
        // only with the second page.
        assertTrue(names(list(main, 0)).contains("没过的课"));
        assertFalse(names(list(main, 0)).contains("学完的课") || names(list(main, 0)).contains("没报的课"));

        // The completed page gets a view only after this tap, hence the wait on list(main, 1)
        // being non-null.
        MainFragmentTest.tapText(TeacherTabsTest.tab(main, PlanFragment.class), "已完成");
        waitFor(() -> list(main, 1) != null && list(main, 1).getAdapter().getItemCount() == 1);
        assertEquals(List.of("学完的课"), names(list(main, 1)));

        // A further course is joined elsewhere: a pull on the screen reloads the page shown.
        signUp(server, MainFragmentTest.course(server, "新报的课", 1, "1", t, "010", "2026-01-04 10:00:00"), u);
        // A pass for chapter 1 joins the refused one; after the reload 没过的课 is completed and,
        // being newer, listed before 学完的课.
        clockIn(server, half, 1, u, "pass");
        // The pull reloads the page shown, the completed one; 新报的课 has no clock-ins, so it does
        // not add to this count.
        pullDown((SwipeRefreshLayout) TeacherTabsTest.tab(main, PlanFragment.class));
        waitFor(() -> list(main, 1).getAdapter().getItemCount() == 2);
        assertEquals(List.of("没过的课", "学完的课"), names(list(main, 1)));
    }

    @Test
    public void aPageThatFailedComesWithTheNextPull() {
        StubServer.User t = server.userFor("13900000001");
        StubServer.User u = signIn("13800000001", false);
        for (int i = 0; i < 12; i++) {
            signUp(server, MainFragmentTest.course(server, "课程" + i, 1, "1", t, "010", String.format("2026-01-%02d 10:00:00", 10 + i)), u);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "学习");
        // Only ten of the twelve courses come with the first page.
        waitFor(() -> list(main, 0) != null && list(main, 0).getAdapter().getItemCount() == 10);
        // The next request for in-progress courses fails; the one after it is served, which the
        // later pull relies on.
        server.failOnce.add(ApiConstant.getPalyUnCompleted());
        // Scrolled to its end, the list asks for the next page once; then a pull at the end asks again.
        list(main, 0).scrollBy(0, 100000);
        // The failure shows only as this toast; the list keeps its ten rows.
        waitFor(() -> "服务器繁忙，请稍后再试".equals(toast()));
        MainFragmentTest.pullUp((ViewGroup) list(main, 0).getParent());
        // Twelve: the pull brings the two rows of the page that failed, none missing or repeated.
        waitFor(() -> list(main, 0).getAdapter().getItemCount() == 12);
    }
}
