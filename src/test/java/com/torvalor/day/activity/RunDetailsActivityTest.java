/*
 * Tests RunDetailsActivity for a run course seeded through MuBiaoDetailsActivityTest's helpers. A
 * student collects, uncollects, signs up and then starts the run on MapActivity; a teacher only
 * views details; and a student of an ended run is stopped. open() seeds course "5" with extra
 * fields, starts the screen with that id and waits until the title is filled, which marks that the
 * details have loaded.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.widget.TextView;

import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.CHAPTERS;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.course;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.shown;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.signUpInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunDetailsActivityTest extends AppTestBase {

    private RunDetailsActivity open() {
        com.google.gson.JsonObject c = course(server, "5", 3, 0, CHAPTERS);
        c.addProperty("distance", "1234.5");
        c.addProperty("positionTitle", "奥森南门");
        // The Java literal holds a backslash and an n, not a newline; the tip view shows it as a
        // CR LF pair.
        c.addProperty("remark", "带水\\n穿跑鞋");
        Intent intent = new Intent().setClassName("com.torvalor.day", RunDetailsActivity.class.getName()).putExtra("courserId", "5");
        RunDetailsActivity a = Robolectric.buildActivity(RunDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_title)).getText().length() > 0);
        return a;
    }

    private static String text(RunDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Resource id of the collect button's left drawable, or 0 when it has none, so the waits can
     * tell the collected icon from the uncollected one.
     */
    private static int collectIcon(RunDetailsActivity a) {
        android.graphics.drawable.Drawable d = ((TextView) a.findViewById(R.id.tv_collect)).getCompoundDrawables()[0];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void studentSignsUpForARunAndStartsRunning() {
        StubServer.User me = signIn("13800000041", false);
        RunDetailsActivity a = open();
        // "1234.5" is shown with two decimals and a metre sign.
        assertEquals("1234.50m", text(a, R.id.tv_distance));
        assertEquals("集合地点:  奥森南门", text(a, R.id.tv_start_adr));
        assertEquals("带水\r\n穿跑鞋", text(a, R.id.tv_tip));
        assertEquals("共2标点", text(a, R.id.tv_biao_diao));

        a.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> collectIcon(a) == R.drawable.icon_collect);
        assertEquals(Set.of("5"), server.collects.get(me.id));
        a.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> collectIcon(a) == R.drawable.icon_uncollect);
        assertTrue(server.collects.get(me.id).isEmpty());

        a.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shown(R.id.et_name) != null);
        // Confirming with the name left empty is refused with a toast.
        shown(R.id.et_name).findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入您的名字", toast());
        signUpInDialog("小红", R.id.btn_person);
        waitFor(() -> "开跑".equals(text(a, R.id.btn_buy)));
        // The sign-up is stored under course "5" and the user's id; after the btn_person choice
        // its type is 2.
        assertEquals(2, server.signUps.get("5").get(me.id).get("type").getAsInt());

        a.findViewById(R.id.btn_qrcode).performClick();
        assertTrue(texts(shown(R.id.iv_code).getWindow().getDecorView()).contains("加入课程微信群"));
        waitFor(() -> true); // ButterKnife takes one click a frame
        // After sign-up the same button reads 开跑 and opens the map for this course.
        a.findViewById(R.id.btn_buy).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("5", map.getStringExtra("courserId"));
    }

    @Test
    public void teacherOfTheRunSeesItsDetailsAndAnEndedRunCannotStart() {
        signIn("13900000001", true);
        RunDetailsActivity a = open();
        assertEquals("查看详情", text(a, R.id.btn_buy));
        a.findViewById(R.id.btn_buy).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A second user, a student who has joined course 5, whose closing date is then set in the
        // past.
        StubServer.User me = signIn("13800000042", false);
        DaKaActivityTest.joined(server, me, "5");
        server.courses.get("5").addProperty("closingDate", "2020-01-01 00:00:00");
        // Reuses the first screen's intent, so it opens the same course id.
        RunDetailsActivity b = Robolectric.buildActivity(RunDetailsActivity.class, a.getIntent()).setup().get();
        waitFor(() -> "活动已结束".equals(text(b, R.id.btn_buy)));
        b.findViewById(R.id.btn_buy).performClick();
        assertTrue(dialogTexts().contains("活动已结束"));
    }
}
