/*
 * Drives the course detail screen against courses seeded on the stub server. It covers free, paid
 * and password-protected sign-up, collecting, the group QR dialog, and sharing. After signing up,
 * it checks that the collected and joined course shows on the main screen's profile and plan tabs.
 * Other course tests reuse the static helpers: course() and CHAPTERS seed data, open() starts the
 * screen and waits for its load, and shown(), signUpInDialog() and shareToWeChat() work on the
 * dialogs and popups it raises.
 */
package com.torvalor.day.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.fragment.PlanFragmentTest;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MuBiaoDetailsActivityTest extends AppTestBase {

    /** A published course of a teacher, seeded as the course screens would have sent it. */
    static JsonObject course(StubServer server, String id, int pattern, double cost, String chaptersJson) {
        // The course's teacher is always the account for 13900000001, flagged as a teacher here.
        StubServer.User teacher = server.userFor("13900000001");
        teacher.teacher = true;
        JsonObject c = JsonParser.parseString("{\"courseName\":\"21天早起\",\"profiles\":\"每天早起打卡\",\"coverUrl\":\"\","
                + "\"status\":\"1\",\"startDate\":\"\",\"closingDate\":\"\",\"createDate\":\"2024-01-01 08:00:00\","
                + "\"wxQrCode\":\"" + com.torvalor.day.common.ApiConstant.API_BASE_URL() + "files/qr.png\",\"cityCode\":\"010\",\"chapters\":" + chaptersJson + "}").getAsJsonObject();
        c.addProperty("id", id);
        // The pattern is stored as a string and the cost as a number. Pattern 1 opens this detail
        // screen, while pattern 3 opens the run screen in the collect list.
        c.addProperty("coursePattern", String.valueOf(pattern));
        c.addProperty("courseCost", cost);
        // teacherId is parsed to an int, so the teacher's id must be numeric text.
        c.addProperty("teacherId", Integer.parseInt(teacher.id));
        c.addProperty("userAccountId", teacher.id);
        // put replaces any course already stored under the same id, and the returned object is the
        // stored one, so later addProperty calls change the seeded course.
        server.courses.put(id, c);
        server.files.put("qr.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return c;
    }

    /** Two chapters, the first with a choice question whose answer is B. */
    static final String CHAPTERS = "[{\"id\":\"71\",\"sort\":1,\"title\":\"第一天\",\"profile\":\"六点起床\",\"hasQuestion\":true,"
            + "\"question\":{\"type\":2,\"title\":\"几点起床\",\"remark\":\"选一个\",\"answer\":\"B\",\"choiceOption\":"
            + "[{\"letter\":\"A\",\"title\":\"八点\"},{\"letter\":\"B\",\"title\":\"六点\"}]}},"
            + "{\"id\":\"72\",\"sort\":2,\"title\":\"第二天\",\"profile\":\"跑步\",\"hasQuestion\":false}]";

    static MuBiaoDetailsActivity open(String courseId) {
        Intent intent = new Intent().putExtra("courserId", courseId);
        MuBiaoDetailsActivity a = Robolectric.buildActivity(MuBiaoDetailsActivity.class,
                intent.setClassName("com.torvalor.day", MuBiaoDetailsActivity.class.getName())).setup().get();
        TextView title = a.findViewById(R.id.tv_title);
        // A non-empty title means the course detail has arrived, so callers can read prices and
        // buttons right away.
        waitFor(() -> title.getText().length() > 0);
        return a;
    }

    private static String button(MuBiaoDetailsActivity a) {
        return ((TextView) a.findViewById(R.id.btn_buy)).getText().toString();
    }

    private static RecyclerView chapterList(MuBiaoDetailsActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyview_zhang_jie);
        rv.measure(0, 0);
        // A forced measure and a layout at 1000x3000 make the list create its child views without
        // a real window.
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** The latest showing dialog holding a view (the loading dialog comes and goes over it). */
    static Dialog shown(int viewId) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, skipping dismissed ones; it returns null if no
        // showing dialog has the view.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(viewId) != null) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Fills the sign-up dialog: family or personal, then confirm. */
    static void signUpInDialog(String name, int typeButton) {
        // Throws a NullPointerException if the sign-up dialog is not showing, so callers wait for
        // it first.
        Dialog d = shown(R.id.et_name);
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        d.findViewById(typeButton).performClick();
        d.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void studentCollectsAndSignsUpForAFreeCourseAndGetsTheGroupQr() {
        StubServer.User me = signIn("13800000011", false);
        // A cost of 0 makes the price read "免费" and the button read "立即报名".
        course(server, "7", 1, 0, CHAPTERS);
        MuBiaoDetailsActivity a = open("7");
        assertEquals("免费", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("共2章节", ((TextView) a.findViewById(R.id.tv_biao_diao)).getText().toString());
        assertEquals("立即报名", button(a));
        // the chapter tab lists the chapters up to the first one not clocked in; the teacher tab shows the teacher
        assertEquals(1, chapterList(a).getAdapter().getItemCount());
        waitFor(() -> texts(a.findViewById(R.id.viewpager)).contains("老师名字:用户0001"));

        a.findViewById(R.id.tv_collect).performClick();
        // getOrDefault with an empty set keeps the check from throwing before the user's first
        // collect reaches the server.
        waitFor(() -> server.collects.getOrDefault(me.id, java.util.Set.of()).contains("7"));

        a.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shown(R.id.et_name) != null);
        // a free course's order is paid at once
        assertEquals(1, server.orders.size());
        assertTrue(server.orders.values().iterator().next().get("paid").getAsBoolean());
        signUpInDialog("小明", R.id.btn_family);
        waitFor(() -> shown(R.id.iv_code) != null);
        JsonObject up = server.signUps.get("7").get(me.id);
        assertEquals("小明", up.get("name").getAsString());
        // The family button is stored as sign-up type 1, which the sign-up list later shows as a
        // family.
        assertEquals(1, up.get("type").getAsInt());
        waitFor(() -> "分享二维码".equals(button(a)));
        assertTrue(texts(shown(R.id.iv_code).getWindow().getDecorView()).containsAll(List.of("加入课程微信群", "分享到微信", "保存到相册")));
        // One sign-up gives "1人已购买".
        assertEquals("1人已购买", ((TextView) a.findViewById(R.id.tv_people)).getText().toString());

        // the QR code saves to the album; sharing it finds WeChat missing
        shown(R.id.iv_code).findViewById(R.id.btn_album).performClick();
        waitFor(() -> "已保存到相册".equals(toast()));
        shown(R.id.iv_code).findViewById(R.id.btn_wx).performClick();
        shareToWeChat();
    }

    @Test
    public void collectedAndJoinedCourseShowOnTheProfileAndPlanTabs() {
        StubServer.User me = signIn("13800000014", false);
        course(server, "7", 1, 0, CHAPTERS);
        MuBiaoDetailsActivity a = open("7");
        a.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> server.collects.getOrDefault(me.id, java.util.Set.of()).contains("7"));
        a.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shown(R.id.et_name) != null);
        signUpInDialog("小明", R.id.btn_person);
        waitFor(() -> "分享二维码".equals(button(a)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.torvalor.day.fragment.MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "我的");
        android.view.View mine = com.torvalor.day.fragment.TeacherTabsTest.tab(main, com.torvalor.day.fragment.MineFragment.class);
        // The profile tab loads its counts asynchronously; one collected and one joined course
        // make both read "1".
        waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.tv_collect)).getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_buy)).getText().toString());
        com.torvalor.day.fragment.MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "学习");
        waitFor(() -> PlanFragmentTest.list(main, 0) != null
                && PlanFragmentTest.list(main, 0).getAdapter().getItemCount() == 1);
        // The plan tab's first list holds the one joined course, shown by its name.
        assertEquals("21天早起", texts(PlanFragmentTest.list(main, 0)).get(0));
    }

    static void clickText(android.view.View v, String text) {
        // Clicks every TextView in the tree whose text matches, not only the first one.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /** Picks WeChat in the share panel shown last: WeChat is not on this phone. */
    static void shareToWeChat() {
        // Throws if no popup has been shown, so the share panel must be open before this call.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wechat).performClick();
        assertEquals("您的设备未安装微信客户端", toast());
    }

    @Test
    public void paidCourseLeavesAnUnpaidOrderUntilStaffMarksItPaid() {
        StubServer.User me = signIn("13800000012", false);
        course(server, "8", 1, 9.9, CHAPTERS);
        MuBiaoDetailsActivity a = open("8");
        // A cost of 9.9 turns the button into a price-and-buy label.
        assertEquals("¥ 9.9 立即购买", button(a));
        a.findViewById(R.id.btn_buy).performClick();
        // Payment needs WeChat, which is missing, so the order is created but stays unpaid.
        waitFor(() -> "您的设备未安装微信客户端".equals(toast()));
        JsonObject order = server.orders.values().iterator().next();
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(me.id, order.get("userId").getAsString());
        // pressing again reuses the unpaid order
        a.findViewById(R.id.btn_buy).performClick();
        // The condition is already true; the call lets the second press be handled before the
        // orders are counted.
        waitFor(() -> true);
        assertEquals(1, server.orders.size());

        // the course's link shares through WeChat, missing here
        clickText(a.findViewById(R.id.title_bar), "分享");
        shareToWeChat();

        // Staff marking the order paid on the server is what changes the button; the collect tap
        // makes the screen act again so the new state can show.
        server.join.markPaid(order.get("id").getAsString());
        a.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> "立即报名".equals(button(a)));
    }

    @Test
    public void passwordCourseAsksForItsPassword() {
        signIn("13800000013", false);
        // The password is added to the stored course object, so the detail load sees it.
        course(server, "9", 1, 0, CHAPTERS).addProperty("password", "1234");
        MuBiaoDetailsActivity a = open("9");
        a.findViewById(R.id.btn_buy).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogTexts().contains("请输入课程密码"));
        EditText input = findEdit(d.getWindow().getDecorView());
        input.setText("0000");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("输入密码不正确", toast());
        // A wrong password is rejected on the screen, so no order reaches the server.
        assertTrue(server.orders.isEmpty());
        input.setText("1234");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.orders.isEmpty());
    }

    private static EditText findEdit(android.view.View v) {
        // Depth-first search that returns the first EditText found, or null when the tree has
        // none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
