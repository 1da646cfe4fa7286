/*
 * Tests the teacher's list of waiting answers and the pushes around review: new answers pushed to
 * the teacher, and results pushed to the student. course and answer write courses and clock-in
 * records straight into the stub server. check sends the review over HTTP with the chosen user's
 * token, as another phone would, so the app under test learns of it only through its push channel.
 * mainConnected starts the main screen and waits until a push to the user reports a positive
 * count. Every test calls setUp first.
 */
package com.torvalor.day.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.R;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing students' answers, and the pushes that carry answers and results. */
public class CouserListActivityTest extends QuestionBank {

    /**
     * Both are set by setUp, which every test calls before using them.
     */
    private StubServer.User teacher;
    private JsonObject course;

    /** A published course of the teacher with two chapters to review, the first with a question. */
    private JsonObject course(StubServer.User owner, String name, String pattern) {
        // Java evaluates the arguments left to right, so nextId() is drawn for the course, then
        // the first chapter, then the second, and all three ids differ.
        String id = server.nextId();
        // Gson's lenient parser accepts the unquoted keys and single quotes. The first chapter
        // carries a question; the second has none, which is why its row hides the question title.
        JsonObject c = JsonParser.parseString(String.format("{id:'%s',courseName:'%s',profile:'简介',coursePattern:'%s',"
                + "teacherId:%s,userAccountId:'%s',status:'1',chapters:[{id:'%s',title:'第1章',profile:'简介',isCheck:true,"
                + "checkStatus:true,question:{title:'跑了多远',remark:'写公里数',answer:'5'}},{id:'%s',title:'第2章',isCheck:true}]}",
                id, name, pattern, owner.id, owner.id, server.nextId(), server.nextId())).getAsJsonObject();
        server.courses.put(id, c);
        return c;
    }

    /**
     * chapter is a 0-based index into the course's chapters. The record starts waiting, with an
     * empty picture and remark, the state the review list shows.
     */
    private JsonObject answer(StubServer.User student, JsonObject c, int chapter, String answer) {
        JsonObject k = JsonParser.parseString(String.format("{id:'%s',courseId:'%s',chapterId:'%s',userId:'%s',answer:'%s',"
                + "picUrl:'',status:'wait',remark:''}", server.nextId(), c.get("id").getAsString(),
                c.getAsJsonArray("chapters").get(chapter).getAsJsonObject().get("id").getAsString(), student.id, answer)).getAsJsonObject();
        server.clockIns.add(k);
        return k;
    }

    /** The teacher's review call, as another phone of the teacher would send it. */
    private JsonObject check(StubServer.User by, JsonObject k, boolean pass, String remark) throws Exception {
        // Review fields go as query parameters: the student, course and chapter, the verdict as
        // true or false text, and the remark.
        HttpUrl url = HttpUrl.get(ApiConstant.BASE_URL + ApiConstant.getChapterCheck()).newBuilder()
                .addQueryParameter("userAccountId", k.get("userId").getAsString())
                .addQueryParameter("courseId", k.get("courseId").getAsString())
                .addQueryParameter("chapterId", k.get("chapterId").getAsString())
                .addQueryParameter("isCheck", "" + pass).addQueryParameter("remark", remark).build();
        // Sent with the given user's token, so the server judges the request as that user; the
        // POST body is empty.
        Request post = new Request.Builder().url(url).header("Authorization", StubServer.TOKEN_HEAD + by.token)
                .post(RequestBody.create(null, new byte[0])).build();
        // execute() blocks, so the server has handled the review before the caller asserts on the
        // reply's data or message field.
        return JsonParser.parseString(new OkHttpClient().newCall(post).execute().body().string()).getAsJsonObject();
    }

    /** Starts the app's main screen, whose push channel then connects to the server. */
    private void mainConnected(StubServer.User u) {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls with an empty push until the server reports a positive count for the user; only
        // then is the app's push channel treated as connected.
        waitFor(() -> server.push(u, 0, null) > 0);
    }

    private void setUp() {
        teacher = signIn("13900000001", true);
        course = course(teacher, "晨跑", "1");
    }

    private static RecyclerView students(RecyclerView courses, int i) {
        // Each course row holds its own nested list of student answers.
        return row(courses, i).findViewById(R.id.recyview_student);
    }

    @Test
    public void teacherApprovesAndRefusesWaitingAnswersUntilTheCourseGoes() {
        setUp();
        StubServer.User ming = user("13800000001", "小明", false);
        StubServer.User hong = user("13800000002", "小红", false);
        JsonObject a = answer(ming, course, 0, "5公里");
        JsonObject b = answer(hong, course, 1, "");
        // An answer to another teacher's course, which this teacher's list must not show: the list
        // stays at one course row.
        answer(ming, course(user("13900000002", "李老师", true), "别人的课", "1"), 0, "3");
        // An answer already passed does not count as waiting, so the course's list shows 2 rows,
        // not 3.
        answer(hong, course, 0, "旧的").addProperty("status", "pass");
        CouserListActivity screen = Robolectric.buildActivity(CouserListActivity.class).setup().get();
        RecyclerView courses = screen.findViewById(R.id.recyview_couser);
        waitFor(() -> rows(courses) == 1);
        assertTrue(texts(row(courses, 0)).contains("晨跑"));
        RecyclerView list = students(courses, 0);
        assertEquals(2, rows(list));
        assertTrue(texts(row(list, 0)).containsAll(List.of("小明", "章节标题: 第1章", "问题标题: 跑了多远", "问题答案: 5公里")));
        // The second chapter has no question, so the question title is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_question_title).getVisibility());

        row(list, 0).findViewById(R.id.btn_agree).performClick();
        assertTrue(dialogTexts().contains("确定通过审核吗?"));
        ok(null);
        // The approved answer leaves the list, so one row remains.
        waitFor(() -> rows(list) == 1);
        assertEquals("审核通过", toast());
        assertEquals("pass", a.get("status").getAsString());

        row(list, 0).findViewById(R.id.btn_refuse).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        // An empty refusal reason is rejected on the screen, and the input dialog stays open for
        // another try.
        ok("");
        assertEquals("请输入拒绝理由", toast());
        assertTrue(input.isShowing());
        ok("没有照片");
        // Refusing the last waiting answer empties the course, so the course row itself goes.
        waitFor(() -> rows(courses) == 0);
        assertEquals("refused", b.get("status").getAsString());
        assertEquals("没有照片", b.get("remark").getAsString());
    }

    @Test
    public void aWaitingAnswerPushedToTheTeacherReloadsTheListAndNotifies() {
        setUp();
        mainConnected(teacher);
        CouserListActivity screen = Robolectric.buildActivity(CouserListActivity.class).setup().get();
        RecyclerView courses = screen.findViewById(R.id.recyview_couser);
        // An always-true condition, so the wait only gives queued work a turn before the list is
        // checked as empty.
        waitFor(() -> true);
        assertEquals(0, rows(courses));

        JsonObject k = answer(user("13800000001", "小明", false), course, 0, "5公里");
        // The push of the waiting answer reaches exactly one receiver, the teacher connected
        // above.
        assertEquals(1, server.questions.answerWaits(k));
        waitFor(() -> rows(courses) == 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("学生:小明已答题", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请及时审核章节课题:第1章", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the review list.
        assertEquals(CouserListActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theResultPushedToTheStudentShowsOnTheClockInScreen() throws Exception {
        setUp();
        StubServer.User ming = signIn("13800000001", false);
        mainConnected(ming);
        JsonObject ch = course.getAsJsonArray("chapters").get(0).getAsJsonObject();
        // The chapter is converted into the app's chapter bean with the server's Gson and passed
        // with the course id, as the clock-in screen expects.
        DaKaActivity daKa = Robolectric.buildActivity(DaKaActivity.class, new Intent()
                .putExtra("chaptersBean", server.gson.fromJson(ch, CreateKeChengModel.ChaptersBean.class))
                .putExtra("courseId", course.get("id").getAsString())).setup().get();

        JsonObject k = answer(ming, course, 0, "3公里");
        // The refusal is stored before check returns; its reason then reaches the open clock-in
        // screen through the push.
        assertEquals("已驳回", check(teacher, k, false, "照片模糊").get("data").getAsString());
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("审核被拒绝  原因: 照片模糊\r\n-- 请重新打卡 --")));
        // After a refusal the student stays on the screen to clock in again.
        assertTrue(!daKa.isFinishing());

        k = answer(ming, course, 0, "5公里");
        assertEquals("审核通过", check(teacher, k, true, "").get("data").getAsString());
        // The main screen behind may show dialogs of its own: look for the result among all.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.btn_share) != null));
    }

    @Test
    public void theApprovalPushedToTheStudentCompletesTheCourseOnItsDetails() throws Exception {
        setUp();
        StubServer.User ming = signIn("13800000001", false);
        mainConnected(ming);
        JsonObject first = answer(ming, course, 0, "5");
        first.addProperty("status", "pass");
        JsonObject k = answer(ming, course, 1, "");
        // as the clock-in route keeps them: the course's time is counted from these
        for (JsonObject c : List.of(first, k)) {
            c.addProperty("startTime", 1000L);
            c.addProperty("clockTime", 61000L);
        }
        MuBiaoDetailsActivity details = MuBiaoDetailsActivityTest.open(course.get("id").getAsString());
        // Before the last chapter passes, the buy button shows and no completion view is up.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(null, MuBiaoDetailsActivityTest.shown(R.id.iv_image));

        assertEquals("审核通过", check(teacher, k, true, "").get("data").getAsString());
        // The pushed result reloads the details: the last chapter passed, the course shows it completed.
        waitFor(() -> details.findViewById(R.id.btn_buy).getVisibility() == View.GONE);
        assertTrue(texts(MuBiaoDetailsActivityTest.shown(R.id.iv_image).getWindow().getDecorView()).contains("查看排行榜"));
    }

    @Test
    public void anApprovalReloadsTheLeaderboardOfTheCoursesStudents() throws Exception {
        setUp();
        StubServer.User ming = signIn("13800000001", false);
        mainConnected(ming);
        // A one-element array so the route's lambda can increment the count.
        int[] loads = {0};
        // The leaderboard route answers an empty list; the test only counts how often the screen asks.
        server.route(ApiConstant.getUserCourseList(), r -> {
            loads[0]++;
            return new java.util.ArrayList<>();
        });
        Robolectric.buildActivity(CouserFinishTopActivity.class, new Intent()
                .putExtra("courseId", course.get("id").getAsString())).setup();
        waitFor(() -> loads[0] == 1);
        check(teacher, answer(ming, course, 0, "错"), false, "不对");
        check(teacher, answer(ming, course, 0, "5"), true, "");
        // Only the approval triggers a reload, so the count reaches 2 and not 3.
        waitFor(() -> loads[0] == 2);
        // Sleeps, then drains once more, so a late extra reload caused by the refusal would be
        // counted before the check.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(2, loads[0]); // none for the refusal
    }

    @Test
    public void onlyTheCoursesTeacherReviewsAndOnlyOnce() throws Exception {
        setUp();
        StubServer.User ming = user("13800000001", "小明", false);
        StubServer.User li = user("13900000002", "李老师", true);
        // Gives the second teacher a session, whose token the next check sends.
        server.session(li);
        JsonObject k = answer(ming, course, 0, "5");
        assertEquals("只能审核自己课程的答题", check(li, k, true, "").get("message").getAsString());
        // A remark of one space counts as no reason.
        assertEquals("请输入拒绝理由", check(teacher, k, false, " ").get("message").getAsString());
        // Neither rejected call changed the record, which is still waiting.
        assertEquals("wait", k.get("status").getAsString());

        CouserListActivity screen = Robolectric.buildActivity(CouserListActivity.class).setup().get();
        RecyclerView courses = screen.findViewById(R.id.recyview_couser);
        waitFor(() -> rows(courses) == 1);
        // Reviewed meanwhile on another phone: this one is told and keeps the row.
        check(teacher, k, true, "");
        // The tap uses the row still shown from before the review made on the other phone.
        row(students(courses, 0), 0).findViewById(R.id.btn_agree).performClick();
        ok(null);
        waitFor(() -> dialogTexts().contains("该答题已审核"));
        assertEquals(1, rows(students(courses, 0)));
    }
}
