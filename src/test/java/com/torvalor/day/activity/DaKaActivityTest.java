/*
 * Walks a student through clocking in on course chapters, from the course details screen through
 * photo upload, the question dialog and sharing, against a stub server. joined seeds the server so
 * the student counts as paid and signed up. laidOut forces a RecyclerView to create its rows so
 * getChildAt can return them. openChapter, pickPhoto and choose then carry the screen through its
 * steps in that order, with dialog lookup and course seeding borrowed from
 * MuBiaoDetailsActivityTest. The last test posts clock-ins straight through the API to check the
 * server's rules on sign-up, answers, repeats and course dates.
 */
package com.torvalor.day.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import com.torvalor.day.bean.ClickZhangModel;
import com.torvalor.day.bean.DaKaSuccessModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.bean.BaseModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.CHAPTERS;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.course;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.open;
import static com.torvalor.day.activity.MuBiaoDetailsActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DaKaActivityTest extends AppTestBase {

    /** The student has paid for and signed up to the course already. */
    static void joined(StubServer server, StubServer.User u, String courseId) {
        // Writes a paid order of zero money and a sign-up record, both keyed by course and user;
        // for course "7" the order key is "o7" followed by the user id, so calling again for the
        // same pair replaces both instead of adding.
        JsonObject o = new JsonObject();
        o.addProperty("id", "o" + courseId + u.id);
        o.addProperty("courseId", courseId);
        o.addProperty("userId", u.id);
        o.addProperty("money", 0);
        o.addProperty("paid", true);
        server.orders.put("o" + courseId + u.id, o);
        JsonObject up = new JsonObject();
        up.addProperty("userId", u.id);
        up.addProperty("name", u.name);
        up.addProperty("type", 2);
        up.addProperty("createDate", "2024-01-02 08:00:00");
        // computeIfAbsent creates the course's sign-up map on first use, and LinkedHashMap keeps
        // sign-ups in the order they were added.
        server.signUps.computeIfAbsent(courseId, k -> new java.util.LinkedHashMap<>()).put(u.id, up);
    }

    static RecyclerView laidOut(RecyclerView rv) {
        // Exactly 1000 wide and at most 3000 high; the layout pass makes the RecyclerView bind its
        // rows, without which getChildAt finds nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** From the course details, the chapter's clock-in button. */
    private DaKaActivity openChapter(String courseId, int row) {
        MuBiaoDetailsActivity details = open(courseId);
        RecyclerView rv = laidOut(details.findViewById(R.id.recyview_zhang_jie));
        rv.getChildAt(row).findViewById(R.id.btn_click).performClick();
        // Returns the DaKaActivity started by the chapter's button.
        return next(details, DaKaActivity.class);
    }

    /** Hands a picked photo to the screen, as the gallery would, and waits for the upload. */
    private String pickPhoto(DaKaActivity daka, byte[] bytes) throws Exception {
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        // Marked compressed with a compress path, the media points the screen at the temp file
        // holding the given bytes.
        m.setCompressed(true);
        m.setCompressPath(f.getPath());
        // The image view is clicked before the selection is handed over, as a user opens the
        // picker first.
        daka.findViewById(R.id.iv_image).performClick();
        // Keys present before the upload, so the one new key afterwards names this photo.
        java.util.Set<String> before = new java.util.HashSet<>(server.files.keySet());
        daka.onImageSelect(List.of(m));
        TextView tip = daka.findViewById(R.id.tv_tip);
        // The tip changes to this text once the upload is done, so waiting on it waits on the
        // upload.
        waitFor(() -> tip.getText().toString().equals("图片已上传,可以打卡了哦"));
        // findFirst().get() throws if the upload added no file.
        return server.files.keySet().stream().filter(k -> !before.contains(k)).findFirst().get();
    }

    /**
     * Picks an option row by position, 0 for A and 1 for B in these tests, then confirms; the
     * dialog's list is laid out first so the row exists.
     */
    private static void choose(int option) {
        Dialog q = shown(R.id.btn_confirm);
        laidOut(q.findViewById(R.id.recyview)).getChildAt(option).performClick();
        q.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void studentClocksInAChapterWithPhotoAndRightAnswer() throws Exception {
        StubServer.User me = signIn("13800000021", false);
        // Course "7" with the shared CHAPTERS, joined before opening so the chapter's button leads
        // to the clock-in screen.
        course(server, "7", 1, 0, CHAPTERS);
        joined(server, me, "7");
        DaKaActivity daka = openChapter("7", 0);
        assertEquals("第一天", ((TextView) daka.findViewById(R.id.tv_title)).getText().toString());
        String file = pickPhoto(daka, new byte[]{1, 2, 3});
        // The stored file holds exactly the picked bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(file));

        daka.findViewById(R.id.btn_da_ka).performClick();
        Dialog q = shown(R.id.btn_confirm);
        laidOut(q.findViewById(R.id.recyview));
        assertTrue(texts(q.getWindow().getDecorView()).containsAll(List.of("几点起床", "八点", "六点")));
        // Option 1 is B, which the server records as the answer with status pass.
        choose(1);
        waitFor(() -> shown(R.id.btn_share) != null);
        JsonObject ci = server.clockIns.get(0);
        assertEquals("pass", ci.get("status").getAsString());
        assertEquals("B", ci.get("answer").getAsString());
        // The clock-in's picUrl points at the uploaded file's key.
        assertTrue(ci.get("picUrl").getAsString().endsWith("files/" + file));
        // sharing the result greys the clock-in button
        shown(R.id.btn_share).findViewById(R.id.btn_share).performClick();
        assertFalse(daka.findViewById(R.id.btn_da_ka).isEnabled());
        MuBiaoDetailsActivityTest.shareToWeChat();

        // back on the details the chapter is done and the next one is listed
        MuBiaoDetailsActivity details = open("7");
        RecyclerView rv = laidOut(details.findViewById(R.id.recyview_zhang_jie));
        // Two chapters are listed; the done one hides its clock-in button and counts one clock-in.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.btn_click).getVisibility());
        assertEquals("1人已打卡", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_people_daka)).getText().toString());
    }

    /** Chapter 81 a choice (B) checked by the server, 82 an open question the teacher checks. */
    private static final String CHECKED = "[{\"id\":\"81\",\"sort\":1,\"title\":\"选择\",\"hasQuestion\":true,\"question\":{\"type\":2,"
            + "\"title\":\"选哪个\",\"answer\":\"B\",\"choiceOption\":[{\"letter\":\"A\",\"title\":\"甲\"},{\"letter\":\"B\",\"title\":\"乙\"}]}},"
            + "{\"id\":\"82\",\"sort\":2,\"title\":\"心得\",\"hasQuestion\":true,\"isCheck\":true,"
            + "\"question\":{\"type\":1,\"title\":\"写心得\",\"answer\":\"坚持\",\"choiceOption\":[]}}]";

    /**
     * Texts of the newest alert dialog.
     */
    private static List<String> tip() {
        return texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }

    @Test
    public void wrongChoiceIsRefusedAndACheckedChapterWaitsForTheTeacher() throws Exception {
        StubServer.User me = signIn("13800000022", false);
        course(server, "8", 1, 0, CHECKED);
        joined(server, me, "8");
        DaKaActivity daka = openChapter("8", 0);
        daka.findViewById(R.id.btn_da_ka).performClick();
        // With no photo yet, clocking in stops at a toast.
        assertEquals("请先上传图片", toast());
        pickPhoto(daka, new byte[]{4});
        daka.findViewById(R.id.btn_da_ka).performClick();
        // Option 0 is A, the wrong answer for chapter 81, so nothing is recorded.
        choose(0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && tip().contains("回答错误，请重新作答"));
        assertTrue(server.clockIns.isEmpty());
        choose(1);
        waitFor(() -> shown(R.id.btn_share) != null);

        // an open answer that does not match goes to the teacher: the clock-in waits, and the teacher hears of it
        StubServer.User teacher = server.userFor("13900000001");
        // The session and the socket below both use the teacher's token, so the push is heard on
        // the teacher's connection.
        server.session(teacher);
        // Copy-on-write because the socket's listener adds from its own thread while the test
        // reads.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.neovisionaries.ws.client.WebSocket ws = new com.neovisionaries.ws.client.WebSocketFactory().createSocket(ApiConstant.WS_URL())
                .addHeader("Bearer", StubServer.TOKEN_HEAD + teacher.token).addListener(new com.neovisionaries.ws.client.WebSocketAdapter() {
                    @Override
                    public void onTextMessage(com.neovisionaries.ws.client.WebSocket w, String text) {
                        heard.add(text);
                    }
                }).connect();
        // Row 1 is chapter 82, the open question the teacher checks.
        daka = openChapter("8", 1);
        pickPhoto(daka, new byte[]{5});
        daka.findViewById(R.id.btn_da_ka).performClick();
        ((EditText) shown(R.id.et_answer).findViewById(R.id.et_answer)).setText("每天早起");
        shown(R.id.et_answer).findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shown(R.id.ll_close) != null && texts(shown(R.id.ll_close).getWindow().getDecorView()).contains("图片正在审核中, 请耐心等待"));
        // Index 1 because chapter 81's pass is entry 0.
        JsonObject wait = server.clockIns.get(1);
        assertEquals("wait", wait.get("status").getAsString());
        assertEquals("每天早起", wait.get("answer").getAsString());
        // Exactly one push reaches the teacher, naming chapter "心得".
        waitFor(() -> heard.size() == 1);
        JsonObject push = com.google.gson.JsonParser.parseString(heard.get(0)).getAsJsonObject();
        assertEquals(200, push.get("code").getAsInt());
        assertEquals("心得", push.getAsJsonObject("data").getAsJsonObject("chapterStudent").getAsJsonObject("chapter").get("title").getAsString());
        // Closes the teacher's socket before the chapter is reopened.
        ws.disconnect();

        // coming back while it waits shows the waiting dialog at once, with the photo kept
        DaKaActivity again = openChapter("8", 1);
        assertTrue(texts(shown(R.id.ll_close).getWindow().getDecorView()).contains("图片正在审核中, 请耐心等待"));
        assertEquals("图片已上传,可以打卡了哦", ((TextView) again.findViewById(R.id.tv_tip)).getText().toString());
    }

    /**
     * Posts a clock-in for the chapter directly, with a fixed picture name and times, and blocks
     * for the reply.
     */
    private BaseModel<DaKaSuccessModel> clock(String chapterId, String answer) {
        ClickZhangModel m = new ClickZhangModel();
        m.setChapterId(chapterId);
        m.setAnswer(answer);
        m.setPicUrl("p.jpg");
        m.setStartTime("1000");
        m.setClockTime("61000");
        return APIServer.get().doPostClickZhangJie(ApiConstant.getClockChapter(), m).blockingFirst();
    }

    @Test
    public void serverRefusesClockInsOutsideTheRules() {
        StubServer.User me = signIn("13800000023", false);
        course(server, "9", 1, 0, CHAPTERS);
        // Not signed up yet, so the clock-in is refused before any answer is checked.
        assertEquals("请先报名课程", clock("72", "").getMessage());
        joined(server, me, "9");
        // Chapter 71 expects B, so A is refused.
        assertEquals("回答错误，请重新作答", clock("71", "A").getMessage());
        // Chapter 72 accepts an empty answer once; a second clock-in on it is refused.
        assertEquals(200, clock("72", "").getCode());
        assertEquals("本章节已打卡", clock("72", "").getMessage());
        // The answer check accepts lower-case "b" for B.
        assertEquals("回答正确", APIServer.get().doPostAnswerQuestion(ApiConstant.getAnswerQuestion(), "71", "b").blockingFirst().getData());
        BaseModel<DaKaSuccessModel> last = clock("71", "B");
        // Clocking in 71 after 72 covers both chapters of the course, and the reply flags the
        // course as complete.
        assertTrue(last.getData().isIsCourseClock());
        // the student does not see the answers; the course's dates bound clock-ins
        server.courses.get("9").addProperty("closingDate", "2020-01-01 00:00:00");
        // replace turns every "7 into "10, so chapter ids 71 and 72 become 101 and 102 for course
        // "10", whose closing date is also in the past.
        course(server, "10", 1, 0, CHAPTERS.replace("\"7", "\"10")).addProperty("closingDate", "2020-01-01 00:00:00");
        joined(server, me, "10");
        // Past its closing date, a clock-in is refused even for a joined student.
        assertEquals("活动已结束", clock("101", "B").getMessage());
        MuBiaoDetailsActivity ended = open("10");
        laidOut(ended.findViewById(R.id.recyview_zhang_jie)).getChildAt(0).findViewById(R.id.btn_click).performClick();
        assertTrue(dialogTexts().contains("活动已结束"));
        // The ended course shows a dialog on the chapter button and launches nothing.
        assertNull(org.robolectric.Shadows.shadowOf(ended).getNextStartedActivity());
        // The course details the student receives carry no answer for the first chapter's
        // question.
        assertNull(APIServer.get().doPostCourseDetails(ApiConstant.getCourseDetail(), "9").blockingFirst().getData()
                .getChapters().get(0).getQuestion().getAnswer());
    }
}
