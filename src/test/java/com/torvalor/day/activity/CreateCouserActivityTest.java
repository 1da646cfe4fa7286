/*
 * Robolectric tests of the screen that builds a run course from a saved track. They cover a new
 * course sent to the stub server and a stored course sent again. Fields are filled and images
 * picked step by step, with settle called after each step that starts background work. Screens the
 * activity opens are not run. The test reads the started Intent and then posts on EventBus the
 * event that screen would send back, a track or a question. The activity turns that event into
 * rows of points. After sending, the course in server.courses is checked field by field, including
 * one chapter per track point.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.CourseTestBase;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.EventButTrackModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateCouserActivityTest extends CourseTestBase {

    /**
     * Parses a relaxed-JSON question with the shared GSON and posts it wrapped as the question
     * bank would. In these tests each post follows a click on a row's add-question button, and
     * that row is the one that then shows the question.
     */
    private static void postQuestion(String json) {
        EventBus.getDefault().post(new EventButQuestionModel(GSON.fromJson(json, QuestionModel.class)));
    }

    @Test
    public void teacherCreatesARunCourseFromATrackWithAQuestionAndSendsIt() {
        StubServer.User t = signIn("13900000021", true);
        CreateCouserActivity a = launch(CreateCouserActivity.class, i -> { });
        type(a, R.id.et_name, "奥森夜跑");
        click(a, R.id.ll_sort);
        settle(a);
        // Row 0 of the category dialog is taken. Which category that is does not matter to this
        // test.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyview_type), 0).performClick();
        pickImage(a.findViewById(R.id.iv_image));
        settle(a);
        type(a, R.id.et_miaoshu, "绕湖一圈");
        pickImage(a.findViewById(R.id.iv_qrcode));
        settle(a);
        GridView grid = a.findViewById(R.id.gv_picture);
        // The picture grid's first cell is inflated straight from its adapter. pickImage returns
        // the stored URL so it can be matched later against coursePics[0].
        String pic = pickImage(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image));
        settle(a);
        // This punch range comes back as funrun.punchRange of the first chapter.
        type(a, R.id.et_punch_range, "50");
        click(a, R.id.btn_add_biao);
        // Adding a track only starts the track list, and the Intent must carry addTrack set to
        // true.
        Intent tracks = shadowOf(a).getNextStartedActivity();
        assertEquals(MineGuiJiActivity.class.getName(), tracks.getComponent().getClassName());
        assertTrue(tracks.getBooleanExtra("addTrack", false));
        // the track list hands the picked track back as that screen does
        EventBus.getDefault().post(new EventButTrackModel(GSON.fromJson("{'id':'m9','title':'奥森公园','positionList':["
                + "{'id':'p1','latitude':'40.01','longitude':'116.39','positionTitle':'南门','remark':'南门集合','url':['u1.jpg'],'isNeedTackPic':true},"
                + "{'id':'p2','latitude':'40.02','longitude':'116.38','positionTitle':'北门','remark':'北门终点','url':['u2.jpg']}]}",
                MineGuiJiModel.ListBean.class)));
        // The posted track has two points, and only p1 asks for a photo, which is why chapter 0
        // later has isNeedTackPic true. The title line shows the track title after a prefix.
        assertEquals("场地: 奥森公园", text(a, R.id.tv_biao_title));
        RecyclerView points = a.findViewById(R.id.recyview_biao_diao);
        assertTrue(texts(row(points, 1)).contains("标点名称: 北门"));
        // Clicking row 1's add-question button opens the bank in check mode. The question posted
        // next lands on the second point, which shows its answer text.
        row(points, 1).findViewById(R.id.btn_add_question).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("isCheck", false));
        postQuestion("{'id':8,'title':'门口是什么?','remark':'看一看','answer':'狮子','type':1}");
        assertTrue(texts(row(points, 1)).contains("问题答案:狮子"));

        // A lone dot is refused as a price. Clearing the field afterwards lets the send go
        // through, so an empty price is accepted.
        type(a, R.id.et_money, ".");
        click(a, R.id.btn_send);
        assertEquals("请输入正确的课程价格", toast());
        type(a, R.id.et_money, "");
        click(a, R.id.btn_send);
        settle(a);
        assertTrue(dialogTexts().contains("发布成功"));
        JsonObject c = server.courses.values().iterator().next();
        assertEquals("1", c.get("status").getAsString());
        // coursePattern 3 is what this screen stores. Status 1 is what sending stores, whereas
        // saving a draft on the clock-in screen stores 0.
        assertEquals("3", c.get("coursePattern").getAsString());
        assertEquals(t.id, c.get("userAccountId").getAsString());
        assertEquals("奥森公园", c.get("positionTitle").getAsString());
        assertEquals("m9", c.get("mapId").getAsString());
        assertEquals(pic, c.getAsJsonArray("coursePics").get(0).getAsString());
        JsonObject p1 = c.getAsJsonArray("chapters").get(0).getAsJsonObject();
        JsonObject p2 = c.getAsJsonArray("chapters").get(1).getAsJsonObject();
        assertEquals("南门", p1.get("title").getAsString());
        // Each location is joined as latitude,longitude from the track's string fields, so 40.01
        // and 116.39 give 40.01,116.39.
        assertEquals("40.01,116.39", p1.get("location").getAsString());
        assertEquals("50", p1.getAsJsonObject("funrun").get("punchRange").getAsString());
        assertTrue(p1.get("isNeedTackPic").getAsBoolean());
        // p1 never got a question, so hasQuestion is false, while p2 carries the posted question
        // object.
        assertFalse(p1.get("hasQuestion").getAsBoolean());
        assertEquals("门口是什么?", p2.getAsJsonObject("question").get("title").getAsString());
    }

    @Test
    public void editingASavedRunCourseKeepsItsPlaceMapAndPassword() {
        StubServer.User t = signIn("13900000022", true);
        // seed stores a pattern 3, status 1 course for t. Its place, map id m1, password 2468 and
        // punch range 50 are what the screen must load back.
        String id = seed(t, 3, "1", false).get("id").getAsString();
        // couserId makes the screen load that stored course; isFabu is set to true as well.
        CreateCouserActivity a = launch(CreateCouserActivity.class, i -> i.putExtra("couserId", id).putExtra("isFabu", true));
        settle(a);
        assertEquals("50", text(a, R.id.et_punch_range));
        assertEquals("2468", text(a, R.id.et_pwd));
        assertEquals("场地: 奥森公园", text(a, R.id.tv_biao_title));
        RecyclerView points = a.findViewById(R.id.recyview_biao_diao);
        assertTrue(texts(row(points, 0)).contains("标点名称: 奥森公园"));
        row(points, 0).findViewById(R.id.btn_add_question).performClick();
        postQuestion("{'id':8,'title':'门口是什么?','remark':'看一看','answer':'狮子','type':1}");
        // A question is attached and then deleted through the confirm dialog, so the resent
        // chapter must report hasQuestion false.
        row(points, 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(dialogTexts().contains("确定删除问题吗?"));
        ok();
        click(a, R.id.btn_send);
        settle(a);
        assertTrue(dialogTexts().contains("发布成功"));
        JsonObject c = server.courses.get(id);
        // The send updates the seeded course under the same id instead of adding one, and keeps
        // the place title, map id, password and point location.
        assertEquals(1, server.courses.size());
        assertEquals("奥森公园", c.get("positionTitle").getAsString());
        assertEquals("m1", c.get("mapId").getAsString());
        assertEquals("2468", c.get("password").getAsString());
        JsonObject p = c.getAsJsonArray("chapters").get(0).getAsJsonObject();
        assertEquals("39.9,116.4", p.get("location").getAsString());
        assertFalse(p.get("hasQuestion").getAsBoolean());
    }
}
