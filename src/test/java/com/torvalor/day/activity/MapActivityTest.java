/*
 * Runs MapActivity against the stub server on a run course of two waypoints. course() stores the
 * course and signs the student up, launch() and open() start the screen for course 501, and
 * clockInAt() moves the phone and opens the clock-in dialog of a waypoint. The tests start a run,
 * answer choice and typed questions, upload a picture, and receive the teacher's review as a push
 * through WSManager. They also check the finish screen and what a share sends. student and map are
 * set by each test and read by the helpers, so a student must be signed in before course() is
 * called.
 */
package com.torvalor.day.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.websocket.WSManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends MapTestBase {
    /**
     * Set by each test through signIn before course(), which signs this user up.
     */
    private StubServer.User student;
    /**
     * Set by launch(); every helper that taps or reads the screen goes through it.
     */
    private MapActivity map;
    /** The sounds the phone played. */
    private final List<Object> sounds = new ArrayList<>();

    @Before
    public void hearSounds() {
        // Called once for each data source a MediaPlayer is given. Each sound is reported as 500
        // ms long with no preparation delay, so counting entries counts the sounds played.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> {
            sounds.add(sound);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** A run course of two waypoints by the lake: a choice at the bridge, then an open question the teacher checks. */
    private void course(boolean secondChecked) {
        // The same teacher id is written as teacherId and userAccountId.
        String teacher = server.userFor("13900000040").id;
        // Gson's parser is lenient, so single quotes work. Waypoint 601 has a choice question
        // (type 2) whose answer is B, and it needs a picture. For 602, secondChecked sets both
        // isCheck and the type: true gives type 1, answered in a text field and checked by the
        // teacher, while false gives another choice question.
        server.courses.put("501", JsonParser.parseString("{'id':'501','coursePattern':'3','teacherId':" + teacher
                + ",'userAccountId':'" + teacher + "','distance':'1200','chapters':[{'id':'601','title':'断桥','profile':'断桥残雪',"
                + "'location':'30.2590,120.1500','punchRange':30,'isNeedTackPic':true,'hasQuestion':true,'question':{'type':2,"
                + "'title':'断桥在哪个湖?','answer':'B','choiceOption':[{'letter':'A','title':'东湖'},{'letter':'B','title':'西湖'}]}},"
                + "{'id':'602','title':'苏堤','location':'30.2400,120.1400','punchRange':30,'isCheck':" + secondChecked
                + ",'hasQuestion':true,'question':{'type':" + (secondChecked ? 1 : 2) + ",'title':'苏堤是谁修的?','answer':'B',"
                + "'choiceOption':[{'letter':'A','title':'白居易'},{'letter':'B','title':'苏轼'}]}}]}").getAsJsonObject());
        DaKaActivityTest.joined(server, student, "501"); // paid and signed up, as sign-up needs
    }

    private void launch() {
        Intent intent = new Intent(app, MapActivity.class).putExtra("courserId", "501");
        map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    private void open() {
        launch();
        // Both markers drawn means the course details have loaded.
        waitFor(() -> map(map).getMapScreenMarkers().size() == 2);
    }

    /** Taps start at a waypoint, then "clock in" in its details (once the last clock-in's reload has come). */
    private Dialog clockInAt(double lat, double lng) {
        waitForLoading();
        at(lat, lng);
        // Start opens the waypoint's details. The clock-in button is looked up in whichever shown
        // dialog holds it, and the dialog opened by its click is returned.
        tap(R.id.ll_start);
        shown(R.id.btn_da_ka).findViewById(R.id.btn_da_ka).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on screen that holds the view, or null. */
    private static Dialog shown(int viewId) {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing filters them out
        // and the first match is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** A tap on the screen; ButterKnife takes one a frame. */
    private void tap(int id) {
        // An always-true wait lets one frame pass before the click.
        waitFor(() -> true);
        map.findViewById(id).performClick();
    }

    @Test
    public void runsTheCourseClockingInAtEachWaypoint() throws Exception {
        student = signIn("13900000041", false);
        course(true);
        // The phone starts away from both waypoints. The bridge is about 0.0151° of latitude and
        // 0.0051° of longitude off, roughly 1.7 km, which is why the out-of-range message reads
        // "1.".
        at(30.2741, 120.1551);
        open();
        assertTrue(map(map).getPolylines().get(0).getOptions().isDottedLine());
        assertEquals(List.of("1.20KM"), texts(map.findViewById(R.id.tv_lenth)));
        // Hooks the socket client to this screen so that pushes from the server reach it.
        WSManager.getInstance().init(map);

        // The first tap on start begins the run: the run label hides and one sound plays.
        tap(R.id.ll_start);
        assertEquals(View.GONE, map.findViewById(R.id.tv_run).getVisibility());
        assertEquals(1, sounds.size());
        // Two seconds of main-looper time move the timer off zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals("00:00:00", ((TextView) map.findViewById(R.id.timer)).getText().toString());
        // A second tap while out of range gives the range message with the distance, not the
        // clock-in dialog.
        tap(R.id.ll_start);
        assertTrue(dialogTexts().toString(), dialogTexts().get(1).startsWith("不在打卡范围内,距离1."));

        // the walking route to the next waypoint: the straight line, its length and time
        tap(R.id.ll_walk_route);
        waitFor(() -> map.findViewById(R.id.firstline).getVisibility() == View.VISIBLE);
        assertTrue(texts(map.findViewById(R.id.firstline)).get(0).matches("预计\\d+分钟\\(1\\.\\d公里\\)"));
        tap(R.id.ll_navigation);

        // The address line is built from the Place shadow's address set by at().
        Dialog q = clockInAt(30.2590, 120.1500);
        assertEquals("地址: 中国浙江省杭州市西湖区文三路90号", ((TextView) q.findViewById(R.id.tv_address)).getText().toString());
        // Row 1 is option B, the right answer. Confirming before a picture is uploaded only gives
        // a toast.
        clickRow(q.findViewById(R.id.recyview), 1);
        q.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先上传图片", toast());
        q.findViewById(R.id.iv_image).performClick();
        pickPicture();
        q.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shown(R.id.btn_share) != null);
        assertEquals(2, sounds.size());
        // The server record shows the correct choice passed, and picUrl points at the stub
        // server's upload path.
        JsonObject first = server.clockIns.get(0);
        assertEquals("pass", first.get("status").getAsString());
        assertEquals("B", first.get("answer").getAsString());
        assertTrue(first.get("picUrl").getAsString().contains("/files/"));
        shown(R.id.btn_share).findViewById(R.id.btn_share).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wechat).performClick();
        assertEquals("您的设备未安装微信客户端", toast());

        // the second waypoint waits for the teacher, whose approval arrives by push
        q = clockInAt(30.2400, 120.1400);
        ((EditText) q.findViewById(R.id.et_answer)).setText("苏轼");
        q.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.clockIns.size() == 2 && shown(R.id.btn_share) == null);
        assertEquals("wait", server.clockIns.get(1).get("status").getAsString());
        server.clockIns.get(1).addProperty("status", "pass");
        JsonObject result = JsonParser.parseString("{'courseType':3,'courseId':501,'isCheck':true,'remark':''}").getAsJsonObject();
        waitFor(() -> server.push(student, 300, result) > 0);
        waitFor(() -> shown(R.id.btn_share) != null);

        // every waypoint done: the finish screen with the time
        waitFor(() -> shadowOf(map.findViewById(R.id.ll_start).getBackground()).getCreatedFromResId() == R.drawable.icon_course_finish);
        tap(R.id.ll_start);
        Intent finish;
        // Intents are drained until the finish screen's, skipping the gallery intent started
        // earlier.
        do { // the gallery was opened before
            finish = shadowOf(map).getNextStartedActivity();
        } while (!finish.getComponent().getClassName().equals(CouserFinishActivity.class.getName()));
        // The expected time is the second clock-in's clockTime minus the first record's startTime.
        long time = Long.parseLong(server.clockIns.get(1).get("clockTime").getAsString())
                - Long.parseLong(first.get("startTime").getAsString());
        assertEquals(time, finish.getIntExtra("clockTime", -1));
    }

    @Test
    public void aRefusedReviewLeavesTheWaypointOpen() throws Exception {
        student = signIn("13900000042", false);
        course(true);
        // A passed record for 601 already exists, so 602 is the open waypoint.
        server.clockIns.add(JsonParser.parseString("{'id':'9','courseId':'501','chapterId':'601','userId':'" + student.id
                + "','status':'pass','startTime':'1','clockTime':'2'}").getAsJsonObject());
        // Launched before any fix, so the taps that follow must neither crash nor open anything.
        launch();
        // taps before the first fix and the course's details do nothing
        tap(R.id.ll_start);
        tap(R.id.ll_walk_route);
        tap(R.id.ll_navigation);
        at(30.2400, 120.1400);
        waitFor(() -> map(map).getMapScreenMarkers().size() == 2);
        WSManager.getInstance().init(map);
        tap(R.id.ll_start);
        Dialog q = clockInAt(30.2400, 120.1400);
        ((EditText) q.findViewById(R.id.et_answer)).setText("白居易");
        q.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.clockIns.size() == 2);
        JsonObject refused = JsonParser.parseString("{'courseType':3,'courseId':501,'isCheck':false,'remark':'答非所问'}").getAsJsonObject();
        server.clockIns.get(1).addProperty("status", "refused");
        waitFor(() -> server.push(student, 300, refused) > 0);
        // The push may come before the clock-in's own answer and its dialog: look among all dialogs.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("审核被拒绝  原因: 答非所问\r\n-- 请重新打卡 --")));
        assertFalse(map.isFinishing());
    }

    /** What a share to WeChat is given (the real one says WeChat is missing here, as the run shows). */
    @Implements(WXShareUtils.class)
    public static class SharedSpy {
        /**
         * Static, so it outlives a test; the test using it clears it first.
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected static void shareWxCollectFlowerLink(android.content.Context c, String chapterId, String title, String profile, String cover, int type) {
            // Records chapter id, title and cover, joined with bars.
            sent.add(chapterId + "|" + title + "|" + cover);
        }
    }

    @Test
    @Config(shadows = SharedSpy.class, instrumentedPackages = "com.torvalor.day.utils")
    public void theShareSendsTheChapterClockedInAndNothingCarriesOverToTheNext() throws Exception {
        SharedSpy.sent.clear();
        student = signIn("13900000044", false);
        // With false, waypoint 602 has its own choice question and needs no teacher check.
        course(false);
        at(30.2590, 120.1500);
        open();
        tap(R.id.ll_start);
        Dialog q = clockInAt(30.2590, 120.1500);
        clickRow(q.findViewById(R.id.recyview), 1);
        q.findViewById(R.id.iv_image).performClick();
        pickPicture();
        q.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shown(R.id.btn_share) != null);
        // Waits for the reload after the clock-in, so the share reads the stored record.
        waitFor(() -> map(map).getMapScreenMarkers().size() == 2 && server.clockIns.size() == 1);
        shown(R.id.btn_share).findViewById(R.id.btn_share).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wechat).performClick();
        // The cover sent is the picture URL stored on the server.
        assertEquals(List.of("601|断桥|" + server.clockIns.get(0).get("picUrl").getAsString()), SharedSpy.sent);

        // at the next waypoint no choice is made: the earlier one is not sent for it
        q = clockInAt(30.2400, 120.1400);
        // Confirming without a choice must not reuse B from 601. Either the answer prompt shows or
        // a second record appears, and only one record may exist.
        q.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("请先作答") || server.clockIns.size() > 1);
        assertEquals(1, server.clockIns.size());
    }
}
