/*
 * Tests TotalInComeActivity's income screen. The header shows the totals from the
 * TeacherInForModel extra as given, and each period tab (全部, 今日, 本周, 本月, 今年) is an
 * IncomeDetailsFragment listing the teacher's paid orders from the stub server, ten a page. course
 * and order seed the server directly, and tab taps a tab and returns that fragment's list once its
 * first page has arrived.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.TeacherInForModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.fragment.IncomeDetailsFragment;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TotalInComeActivityTest extends UserScreens {

    private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private TotalInComeActivity a;

    private void course(String id, StubServer.User teacher, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("courseName", name);
        // teacherId is stored as a number, and userAccountId as the string id.
        c.addProperty("teacherId", Integer.parseInt(teacher.id));
        c.addProperty("userAccountId", teacher.id);
        server.courses.put(id, c);
    }

    private void order(String courseId, double money, LocalDateTime at, boolean paid) {
        JsonObject o = new JsonObject();
        String id = server.nextId();
        o.addProperty("id", id);
        o.addProperty("courseId", courseId);
        // All orders come from the same buyer id; only the course, money, date and paid flag vary.
        o.addProperty("userId", "2000");
        o.addProperty("money", money);
        o.addProperty("paid", paid);
        o.addProperty("createDate", at.format(F));
        server.orders.put(id, o);
    }

    private void open() {
        TeacherInForModel m = new TeacherInForModel();
        m.setIncomeOfTotal("138.80");
        m.setIncomeOfToday("118.80");
        m.setLastSetDate("2024-06-30");
        m.setLastSetIncome("100.00");
        a = Robolectric.buildActivity(TotalInComeActivity.class, new Intent().putExtra("mTeacherInForModel", m)).setup().get();
    }

    /** The list of a period's tab, after tapping the tab; waits for its first page. */
    private RecyclerView tab(String title) {
        for (android.widget.TextView t : find(a.findViewById(R.id.tab_indicator), android.widget.TextView.class)) {
            if (t.getText().toString().equals(title)) {
                t.performClick();
            }
        }
        // The tab's position picks its fragment, whose state argument holds that position as a
        // string: 本周, for example, gives "2".
        int index = List.of("全部", "今日", "本周", "本月", "今年").indexOf(title);
        waitFor(() -> list(index) != null && list(index).getAdapter().getItemCount() > 0);
        return list(index);
    }

    private RecyclerView list(int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments not yet shown have no view and are passed over.
            if (f instanceof IncomeDetailsFragment && f.getArguments().getString("state").equals("" + index) && f.getView() != null) {
                return f.getView().findViewById(R.id.plan_recycler_view);
            }
        }
        return null;
    }

    @Test
    public void totalsAndEachPeriodsPaidOrdersPageByPage() {
        StubServer.User t = signIn("13800000051", true);
        course("c1", t, "晨跑打卡");
        LocalDateTime now = LocalDateTime.now();
        // Twelve paid orders a second apart plus one from a year ago give 13 rows under 全部.
        for (int i = 0; i < 12; i++) {
            order("c1", 9.9, now.minusSeconds(i), true);
        }
        order("c1", 20, now.minusYears(1), true);
        open();
        assertEquals("¥ 138.80", text(a, R.id.tv_total_money));
        assertEquals("¥ 118.80", text(a, R.id.tv_shengyu));
        assertEquals("上一次结算日为:  2024-06-30     结算金额:  ¥100.00", text(a, R.id.tv_tip));

        RecyclerView all = tab("全部");
        assertEquals(10, all.getAdapter().getItemCount());
        // Rows run newest first, and money is shown with two decimals, so 9.9 appears as 9.90.
        assertEquals("《晨跑打卡》课程收入 " + now.format(F) + " 9.90", row(all, 0));
        pullUp(all);
        // The second page holds the last 3 rows, with the year-old order last at position 12.
        waitFor(() -> all.getAdapter().getItemCount() == 13);
        assertEquals("《晨跑打卡》课程收入 " + now.minusYears(1).format(F) + " 20.00", row(all, 12));
        pullUp(all);
        waitFor(() -> true);
        assertEquals(13, all.getAdapter().getItemCount());

        RecyclerView today = tab("今日");
        pullUp(today);
        // 今日 leaves out the year-old order: 10 rows come first, then 2 more.
        waitFor(() -> today.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aPageThatFailedComesWithTheNextPull() {
        StubServer.User t = signIn("13800000054", true);
        course("c1", t, "晨跑打卡");
        for (int i = 0; i < 12; i++) {
            order("c1", 9.9, LocalDateTime.now().minusSeconds(i), true);
        }
        open();
        RecyclerView all = tab("全部");
        server.failOnce.add(ApiConstant.getInComeList());
        pullUp(all);
        waitFor(() -> "服务器繁忙，请稍后再试".equals(toast()));
        pullUp(all);
        // The pull after the failure asks for the same page again and brings the 2 remaining rows.
        waitFor(() -> all.getAdapter().getItemCount() == 12);
    }

    @Test
    public void periodsCountOnlyPaidOrdersOfTheTeachersOwnCourses() {
        StubServer.User t = signIn("13800000052", true);
        course("c1", t, "晨跑打卡");
        course("c2", server.userFor("13800000053"), "书法入门");
        LocalDateTime now = LocalDateTime.now();
        order("c1", 10, now, true);
        order("c1", 10, now.minusDays(8), true);
        order("c1", 10, now.minusDays(400), true);
        order("c1", 10, now, false);
        order("c2", 10, now, true);
        open();
        LocalDate d = now.toLocalDate();
        // Of the five orders, only the three paid ones of the teacher's own course count; the
        // unpaid one and the other teacher's are left out.
        assertEquals(3, tab("全部").getAdapter().getItemCount());
        assertEquals(1, tab("今日").getAdapter().getItemCount());
        // The order from 8 days ago falls outside the week.
        assertEquals(1, tab("本周").getAdapter().getItemCount());
        // That order counts for the month only when today's day of month is above 8: on the 20th
        // it dates from the 12th, giving 2, while on the 5th it dates from last month, giving 1.
        // The same rule holds for the year, and the 400-day-old order never counts there.
        assertEquals(d.getDayOfMonth() > 8 ? 2 : 1, tab("本月").getAdapter().getItemCount());
        assertEquals(d.getDayOfYear() > 8 ? 2 : 1, tab("今年").getAdapter().getItemCount());
    }
}
