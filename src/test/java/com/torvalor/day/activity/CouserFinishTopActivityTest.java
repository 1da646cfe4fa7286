/*
 * Tests the course leaderboard and the finish screen that opens it. clockIn writes clock-in
 * records straight into the stub server for course 7, and student makes a user who has joined that
 * course. The first test opens course 7's details, follows the confirm button on its completion
 * view to the leaderboard, and compares the rendered rows. Its expectations show the counting
 * rules: only users whose every chapter is passed are listed, fastest total first. A pass added
 * before onRefresh brings in a new finisher.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.torvalor.day.activity.DaKaActivityTest.joined;
import static com.torvalor.day.activity.DaKaActivityTest.laidOut;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.CHAPTERS;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.course;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.open;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.shown;
import static org.junit.Assert.assertEquals;

public class CouserFinishTopActivityTest extends AppTestBase {

    /**
     * Times are in milliseconds. A pass counts toward the leaderboard and a waiting status does
     * not, as the waiting student's absence from the first load shows.
     */
    private void clockIn(StubServer.User u, String chapterId, long start, long end, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("id", server.nextId());
        c.addProperty("courseId", "7");
        c.addProperty("chapterId", chapterId);
        c.addProperty("userId", u.id);
        c.addProperty("startTime", start);
        c.addProperty("clockTime", end);
        c.addProperty("status", status);
        server.clockIns.add(c);
    }

    private StubServer.User student(String phone, String nick) {
        StubServer.User u = server.userFor(phone);
        u.info.addProperty("nickname", nick);
        joined(server, u, "7");
        return u;
    }

    /**
     * Reads only the RecyclerView's laid-out children, joining each row's texts with spaces into
     * rank, nickname and time.
     */
    private static List<String> rows(CouserFinishTopActivity top) {
        RecyclerView rv = laidOut(top.findViewById(R.id.recyview_top));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return out;
    }

    @Test
    public void finisherOpensTheLeaderboardFastestFirstAndPullsToRefresh() {
        StubServer.User me = signIn("13800000031", false);
        me.info.addProperty("nickname", "我");
        course(server, "7", 1, 0, CHAPTERS);
        joined(server, me, "7");
        // chapters on separate days add up: 30 s + 60 s
        clockIn(me, "71", 0, 30000, "pass");
        clockIn(me, "72", 1000000, 1060000, "pass");
        // a run: one start, the time runs to the last clock-in
        StubServer.User run = student("13800000032", "跑者");
        // Both start at 0, so the total runs to the later clock time of 70000 ms, 00:01:10, not 40
        // s + 70 s.
        clockIn(run, "71", 0, 40000, "pass");
        clockIn(run, "72", 0, 70000, "pass");
        // Passed only the first chapter, so never listed.
        clockIn(student("13800000033", "半途"), "71", 0, 1000, "pass");
        StubServer.User waiting = student("13800000034", "待审");
        clockIn(waiting, "71", 0, 1000, "pass");
        // The second chapter is still waiting, so this student is left out until it passes.
        clockIn(waiting, "72", 0, 2000, "wait");

        MuBiaoDetailsActivity details = open("7");
        waitFor(() -> shown(R.id.iv_image) != null);
        shown(R.id.iv_image).findViewById(R.id.btn_confirm).performClick();
        CouserFinishTopActivity top = next(details, CouserFinishTopActivity.class);
        // Waits for the list view and exactly two rows: the runner and this user.
        waitFor(() -> top.findViewById(R.id.recyview_top) != null && ((RecyclerView) top.findViewById(R.id.recyview_top)).getAdapter().getItemCount() == 2);
        // 70 s beats this user's 30 s + 60 s = 90 s, so the runner ranks first.
        assertEquals(List.of("1 跑者 00:01:10", "2 我 00:01:30"), rows(top));

        // The pass makes a run from 0 to 50000 ms, 50 s, faster than both others, so this student
        // becomes rank 1 after the refresh.
        clockIn(waiting, "72", 0, 50000, "pass");
        // Calls the refresh listener directly, as a pull gesture would.
        top.onRefresh();
        waitFor(() -> ((RecyclerView) top.findViewById(R.id.recyview_top)).getAdapter().getItemCount() == 3);
        assertEquals("1 待审 00:00:50", rows(top).get(0));
    }

    @Test
    public void finishScreenShowsTheTimeAndOpensTheLeaderboard() {
        signIn("13800000035", false);
        course(server, "7", 3, 0, CHAPTERS);
        // 3723000 ms is 3723 s = 1 h 2 min 3 s; the screen shows hours and minutes and drops the 3
        // s.
        Intent intent = new Intent().setClassName("com.torvalor.day", CouserFinishActivity.class.getName())
                .putExtra("clockTime", 3723000).putExtra("courseId", "7");
        CouserFinishActivity finish = Robolectric.buildActivity(CouserFinishActivity.class, intent).setup().get();
        assertEquals("1小时2分钟", ((TextView) finish.findViewById(R.id.tv_time)).getText().toString());
        finish.findViewById(R.id.btn_check).performClick();
        CouserFinishTopActivity top = next(finish, CouserFinishTopActivity.class);
        // The leaderboard receives the same course id the finish screen was given.
        assertEquals("7", top.getIntent().getStringExtra("courseId"));
    }
}
