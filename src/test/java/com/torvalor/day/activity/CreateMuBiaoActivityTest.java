/*
 * Robolectric tests of the course screen whose pattern comes from the coursePattern extra: 2 in
 * the first test and 1 in the others. They cover a new course sent to the stub server, the form
 * checks plus save and share of a stored draft, and sending a published course again. Fields are
 * filled in, images picked and times set step by step, with settle after each step that starts
 * background work. A chapter is added through a dialog. Its question arrives as an
 * EventButQuestionModel posted on EventBus instead of through the question bank screen. Each test
 * then reads the course from server.courses.
 */
package com.torvalor.day.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.CourseTestBase;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateMuBiaoActivityTest extends CourseTestBase {

    @Test
    public void teacherCreatesAClockInCourseWithAChapterAndAQuestionAndSendsIt() {
        StubServer.User t = signIn("13900000001", true);
        // The pattern extra is stored as the string 2 in coursePattern.
        CreateMuBiaoActivity a = launch(CreateMuBiaoActivity.class, i -> i.putExtra("coursePattern", 2));
        type(a, R.id.et_name, "晨读打卡");
        click(a, R.id.ll_sort);
        settle(a);
        // Row 2 of the category dialog shows as the category name and is stored as courseTypeId 3,
        // so the stored id is not the row index.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyview_type), 2).performClick();
        assertEquals("阅读", text(a, R.id.tv_sort));
        String cover = pickImage(a.findViewById(R.id.iv_image));
        settle(a);
        type(a, R.id.et_remark, "每天读书半小时");
        String qr = pickImage(a.findViewById(R.id.iv_qrcode));
        settle(a);
        type(a, R.id.et_pwd, "2580");
        type(a, R.id.et_money, "9.9");
        // The time switch is turned on before the two pickers are used. The chosen times are later
        // stored with seconds added, so 06:00 becomes 06:00:00.
        click(a, R.id.switch_time);
        click(a, R.id.ll_time_start);
        pickTime(2030, 1, 1, 6, 0);
        click(a, R.id.ll_time_end);
        pickTime(2030, 2, 1, 7, 30);
        // The end time shows in minute form, with month 2 written as 02.
        assertEquals("2030-02-01 07:30", text(a, R.id.tv_time_end));

        click(a, R.id.btn_add_ka);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_title)).setText("第一天");
        ((EditText) d.findViewById(R.id.et_miaoshu)).setText("读十页");
        GridView grid = d.findViewById(R.id.gv_picture);
        // The chapter dialog's first picture cell is inflated from its adapter. The returned URL
        // must be the chapter's first profilesPics entry.
        String pic = pickImage(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image));
        settle(a);
        // Confirming the dialog adds the chapter as row 0 of the list.
        d.findViewById(R.id.btn_confirm).performClick();
        RecyclerView chapters = a.findViewById(R.id.recyview);
        assertTrue(texts(row(chapters, 0)).contains("第一天"));
        row(chapters, 0).findViewById(R.id.btn_add_question).performClick();
        Intent bank = shadowOf(a).getNextStartedActivity();
        assertEquals(MineQuestionTypeActivity.class.getName(), bank.getComponent().getClassName());
        // The question bank is opened in check mode, and its pick is posted by hand below.
        assertTrue(bank.getBooleanExtra("isCheck", false));
        // the bank hands the picked question back as that screen does
        EventBus.getDefault().post(new EventButQuestionModel(GSON.fromJson("{'id':7,'title':'书名?','remark':'选一个',"
                + "'answer':'A','type':2,'choiceOption':[{'letter':'A','title':'红楼梦'},{'letter':'B','title':'水浒传'}]}", QuestionModel.class)));
        // A two-option choice question is attached to row 0, and both options reach the server in
        // choiceOption.
        assertTrue(texts(row(chapters, 0)).contains("问题标题:书名?"));

        click(a, R.id.btn_send);
        settle(a);
        assertTrue(dialogTexts().contains("发布成功"));
        JsonObject c = server.courses.values().iterator().next();
        assertEquals("1", c.get("status").getAsString());
        assertEquals("2", c.get("coursePattern").getAsString());
        assertEquals("3", c.get("courseTypeId").getAsString());
        // teacherId is stored as a number and userAccountId as a string of the same id. cityCode
        // is taken from the signed-in user.
        assertEquals(Integer.parseInt(t.id), c.get("teacherId").getAsInt());
        assertEquals(t.id, c.get("userAccountId").getAsString());
        assertEquals(t.cityCode, c.get("cityCode").getAsString());
        assertEquals(cover, c.get("coverUrl").getAsString());
        assertEquals(qr, c.get("wxQrCode").getAsString());
        assertEquals("2580", c.get("password").getAsString());
        assertEquals(9.9, c.get("courseCost").getAsDouble(), 0);
        assertEquals("2030-01-01 06:00:00", c.get("startDate").getAsString());
        assertEquals("2030-02-01 07:30:00", c.get("closingDate").getAsString());
        JsonObject ch = c.getAsJsonArray("chapters").get(0).getAsJsonObject();
        // The new chapter is sent with a non-empty id.
        assertFalse(ch.get("id").getAsString().isEmpty());
        assertEquals(pic, ch.getAsJsonArray("profilesPics").get(0).getAsString());
        assertTrue(ch.get("hasQuestion").getAsBoolean());
        assertEquals(2, ch.getAsJsonObject("question").getAsJsonArray("choiceOption").size());
        // Dismissing the success dialog finishes the screen.
        ok();
        assertTrue(a.isFinishing());
    }

    @Test
    public void formChecksRefuseAndDraftAndShareGoAsTheServerSays() {
        StubServer.User t = signIn("13900000002", true);
        // seed makes a pattern 1 draft with status 0 for t. Its password is then blanked so the
        // test can tell whether refused sends wrote anything.
        JsonObject draft = seed(t, 1, "0", false);
        draft.addProperty("password", "");
        String id = draft.get("id").getAsString();
        CreateMuBiaoActivity a = launch(CreateMuBiaoActivity.class, i -> i.putExtra("couserId", id).putExtra("coursePattern", 1));
        settle(a);
        assertEquals(draft.get("courseName").getAsString(), text(a, R.id.et_name));
        assertEquals("健身", text(a, R.id.tv_sort));
        // The save button shows for a draft opened without isFabu; the third test shows it hidden
        // when isFabu is set.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_save).getVisibility());

        // Each pair is a password and the toast it must get. Fewer than four characters is refused
        // for length. An ascending run, a descending run and one repeated digit are refused as too
        // simple. 2580 passes.
        String[][] refused = {{"abc", "密码长度不能小于4"}, {"1234", "密码过于简单"}, {"9876", "密码过于简单"}, {"1111", "密码过于简单"}};
        for (String[] r : refused) {
            type(a, R.id.et_pwd, r[0]);
            click(a, R.id.btn_send);
            assertEquals(r[1], toast());
        }
        type(a, R.id.et_pwd, "2580");
        click(a, R.id.ll_time_start);
        pickTime(2030, 3, 1, 6, 0);
        click(a, R.id.btn_send);
        // Moving the start to 2030-03-01 gets the time error, while 2030-01-15 passes below, so
        // the seeded end lies between them. The blank stored password shows the refused sends
        // reached no server.
        assertEquals("时间设置有误", toast());
        assertEquals("", server.courses.get(id).get("password").getAsString());

        click(a, R.id.ll_time_start);
        pickTime(2030, 1, 15, 6, 0);
        // Saving keeps status 0 while storing the new password and start, and it leaves the seeded
        // createDate untouched.
        click(a, R.id.btn_save);
        settle(a);
        assertTrue(dialogTexts().contains("保存成功"));
        JsonObject c = server.courses.get(id);
        assertEquals("0", c.get("status").getAsString());
        assertEquals("2580", c.get("password").getAsString());
        assertEquals("2030-01-15 06:00:00", c.get("startDate").getAsString());
        assertEquals("2025-01-01 08:00:00", c.get("createDate").getAsString());

        // Sharing publishes the draft, setting status 1 and shareStatus true.
        click(a, R.id.btn_share);
        settle(a);
        assertTrue(dialogTexts().contains("发布成功"));
        assertEquals("1", server.courses.get(id).get("status").getAsString());
        assertTrue(server.courses.get(id).get("shareStatus").getAsBoolean());

        // Deleting the only chapter is confirmed through a dialog. The server still holds one
        // chapter, so the deletion stays local until a send succeeds.
        row(a.findViewById(R.id.recyview), 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(dialogTexts().contains("确定删除章节吗?"));
        ok();
        click(a, R.id.btn_send);
        assertEquals("请添加课程章节", toast());
        assertEquals(1, server.courses.get(id).getAsJsonArray("chapters").size());
        // A name of one space is refused as missing, so the name check ignores surrounding blanks.
        // No refusal adds a course.
        type(a, R.id.et_name, " ");
        click(a, R.id.btn_send);
        assertEquals("请输入课程名称", toast());
        assertEquals(1, server.courses.size());
    }

    @Test
    public void editingAPublishedCourseSendsItAgainWithItsPasswordAndQuestion() {
        StubServer.User t = signIn("13900000003", true);
        String id = seed(t, 1, "1", false).get("id").getAsString();
        CreateMuBiaoActivity a = launch(CreateMuBiaoActivity.class,
                i -> i.putExtra("couserId", id).putExtra("coursePattern", 1).putExtra("isFabu", true));
        settle(a);
        // With isFabu set, the save and share buttons are hidden, and the seeded chapter shows its
        // stored question.
        assertEquals(View.GONE, a.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_share).getVisibility());
        assertTrue(texts(row(a.findViewById(R.id.recyview), 0)).contains("问题标题:书名?"));
        type(a, R.id.et_name, "新名字");
        click(a, R.id.btn_send);
        settle(a);
        assertTrue(dialogTexts().contains("发布成功"));
        // Sending again updates the same record. Its pattern, start date and password stay as
        // seeded, and the second choice option keeps letter B.
        assertEquals(1, server.courses.size());
        JsonObject c = server.courses.get(id);
        assertEquals("新名字", c.get("courseName").getAsString());
        assertEquals("1", c.get("status").getAsString());
        assertEquals("1", c.get("coursePattern").getAsString());
        assertEquals("2030-01-01 06:00:00", c.get("startDate").getAsString());
        assertEquals("2468", c.get("password").getAsString());
        assertEquals("B", c.getAsJsonArray("chapters").get(0).getAsJsonObject().getAsJsonObject("question")
                .getAsJsonArray("choiceOption").get(1).getAsJsonObject().get("letter").getAsString());
    }
}
