/*
 * Checks three course lists against the stub server: a student's collected courses, a student's
 * bought orders, and a teacher's list of sign-ups for a course. The paged lists are each made to
 * fail one page, which the next load-more must fetch again. Taps on collected courses route by
 * pattern and status, and a direct API call shows that only the course's teacher may read its
 * sign-ups.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.torvalor.day.activity.DaKaActivityTest.joined;
import static com.torvalor.day.activity.DaKaActivityTest.laidOut;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.CHAPTERS;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.course;
import static org.junit.Assert.assertEquals;

/** The collected and bought courses of a student, and a course's sign-ups for its teacher. */
public class MyCourseListsTest extends AppTestBase {

    private static List<List<String>> rows(RecyclerView rv) {
        // Rows come only from attached children, so the list is laid out first; items scrolled out
        // of view are not included.
        laidOut(rv);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    private static int count(RecyclerView rv) {
        // The adapter count includes every loaded item, whether laid out or not.
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void collectedCoursesArePagedLatestFirstAndOpenTheirDetails() {
        StubServer.User me = signIn("13800000051", false);
        LinkedHashSet<String> mine = new LinkedHashSet<>();
        for (int i = 1; i <= 12; i++) {
            // Course 12 uses pattern 3 and course 11 costs 9.9; the rest are free pattern-1
            // courses.
            course(server, String.valueOf(i), i == 12 ? 3 : 1, i == 11 ? 9.9 : 0, CHAPTERS).addProperty("courseName", "课程" + i);
            mine.add(String.valueOf(i));
        }
        // Course 10 gets status 0, which the tap below answers with "该课程已下架".
        server.courses.get("10").addProperty("status", "0");
        server.collects.put(me.id, mine);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.collect_recycler_view);
        // The first page holds 10 of the 12 collected courses.
        waitFor(() -> count(rv) == 10);
        List<List<String>> rows = rows(rv);
        // Newest first: 课程12 is row 0 and 课程11, priced at 9.9, is row 1.
        assertEquals(List.of("课程12", "2章节", "免费"), rows.get(0));
        assertEquals(List.of("课程11", "2章节", "¥ 9.9"), rows.get(1));
        // a failed page is asked for again by the next load-more
        server.failOnce.add(ApiConstant.getCollectedCourses());
        a.onLoadMore(a.findViewById(R.id.collect_jcpbrefresh));
        waitFor(() -> "服务器繁忙，请稍后再试".equals(toast()));
        a.onLoadMore(a.findViewById(R.id.collect_jcpbrefresh));
        // After the failed request, the retry brings the last 2 courses, giving 12.
        waitFor(() -> count(rv) == 12);

        // Child 2 is 课程10, the withdrawn course, so no screen opens.
        rv.getChildAt(2).performClick();
        assertEquals("该课程已下架", toast());
        rv.getChildAt(0).performClick();
        Intent run = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(RunDetailsActivity.class.getName(), run.getComponent().getClassName());
        // Course 12 has pattern 3, so it opens the run screen with its id as "courserId".
        assertEquals("12", run.getStringExtra("courserId"));
        rv.getChildAt(1).performClick();
        // Course 11 has pattern 1, so it opens the detail screen.
        next(a, MuBiaoDetailsActivity.class);
    }

    @Test
    public void boughtCoursesShowEachOrderPaidOrNot() {
        StubServer.User me = signIn("13800000052", false);
        course(server, "1", 1, 0, CHAPTERS).addProperty("courseName", "免费课");
        course(server, "2", 1, 9.9, CHAPTERS).addProperty("courseName", "付费课");
        joined(server, me, "1");
        JsonObject o = new JsonObject();
        o.addProperty("courseId", "2");
        o.addProperty("userId", me.id);
        o.addProperty("money", 9.9);
        o.addProperty("paid", false);
        o.addProperty("orderCode", "202401010001");
        o.addProperty("createDate", "2024-01-01 10:00:00");
        o.addProperty("id", "9");
        // A hand-made unpaid order for the paid course sits next to the order that joined() makes
        // for the free course.
        server.orders.put("9", o);
        BuyKeChengActivity a = Robolectric.buildActivity(BuyKeChengActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.buy_recycler_view);
        waitFor(() -> count(rv) == 2);
        assertEquals(List.of("付费课", "订单号:202401010001", "购买于:2024-01-01 10:00:00", "¥ 9.9", "未支付"), rows(rv).get(0));
        // Row 1 is the free course's order, which is shown as paid at a price of "免费".
        assertEquals("已支付", rows(rv).get(1).get(4));
        assertEquals("免费", rows(rv).get(1).get(3));
    }

    @Test
    public void teacherSeesTheSignUpsOfTheCoursePageByPage() {
        signIn("13900000001", true);
        course(server, "3", 1, 0, CHAPTERS);
        for (int i = 0; i < 11; i++) {
            // Eleven students with numbers 13700000000 to 13700000010 join, one more than a page.
            joined(server, server.userFor(String.format("137000000%02d", i)), "3");
        }
        // The sign-up the iterator yields first is made a family sign-up (type 1), and the check
        // below expects it at position 10.
        server.signUps.get("3").values().iterator().next().addProperty("type", 1);
        Intent intent = new Intent().setClassName("com.torvalor.day", SignUpListActivity.class.getName()).putExtra("courseId", "3");
        SignUpListActivity a = Robolectric.buildActivity(SignUpListActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.sign_recycler_view);
        waitFor(() -> count(rv) == 10);
        server.failOnce.add(ApiConstant.getCourseCustomerList());
        a.onLoadMore(a.findViewById(R.id.jcpb_refresh));
        waitFor(() -> "服务器繁忙，请稍后再试".equals(toast()));
        a.onLoadMore(a.findViewById(R.id.jcpb_refresh));
        waitFor(() -> count(rv) == 11);
        // the latest first: the first sign-up, a family, comes last
        rv.scrollToPosition(10);
        // Scrolling and then laying out again makes the holder for position 10 exist.
        laidOut(rv);
        assertEquals(List.of("用户0000", "13700000000", "报名类型: 家庭", "报名时间: 2024-01-02 08:00:00"),
                texts(rv.findViewHolderForAdapterPosition(10).itemView));
        assertEquals("报名类型: 个人", texts(rv.findViewHolderForAdapterPosition(9).itemView).get(2));

        // only the course's teacher may read them
        signIn("13800000053", false);
        Map<String, String> q = Map.of("courseId", "3", "pageNum", "1", "pageSize", "10");
        // A student calls the API directly; blockingFirst waits for the reply, whose message is
        // the refusal.
        assertEquals("无权查看该课程的报名", APIServer.get().doPostCourseCustomList(ApiConstant.getCourseCustomerList(), q).blockingFirst().getMessage());
    }
}
