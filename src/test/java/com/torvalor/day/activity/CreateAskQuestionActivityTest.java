/*
 * Robolectric tests of the screen that creates or edits a question in a teacher's question bank.
 * Each test signs a user in, builds the activity, fills its fields, picks a picture and presses
 * confirm. The first two tests then wait for the success dialog and read the stub server's
 * questions and classifies maps. The third test presses confirm after each partial step and checks
 * the toast that comes back. That pins the order of the screen's checks: the type text first, then
 * the picture, then the shared teachers.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreateAskQuestionActivityTest extends QuestionBank {

    @Test
    public void teacherCreatesAnOpenQuestionWithPictureSharedWithATeacher() {
        StubServer.User me = signIn("13900000001", true);
        // other is the teacher added by phone number further down. Its display name must appear in
        // the teacher list, and its id must become the first entry of the question's targets.
        StubServer.User other = user("13900000002", "王老师", true);
        CreateAskQuestionActivity ask = Robolectric.buildActivity(CreateAskQuestionActivity.class).setup().get();
        type(ask, R.id.et_type, "耐力");
        type(ask, R.id.et_title, "为什么跑步");
        type(ask, R.id.et_contant, "说说理由");
        type(ask, R.id.et_answer, "健康");
        ask.findViewById(R.id.iv_ask).performClick();
        // onImageSelect is called directly with a picked image instead of going through a picker
        // screen. waitForUploads(1) then waits for that one upload before the test goes on.
        ask.onImageSelect(picked());
        waitForUploads(1);
        ask.findViewById(R.id.rb_share_teacher).performClick();
        addTeacher(ask, "13900000002");
        RecyclerView teachers = ask.findViewById(R.id.recyview_teacher);
        // The added teacher shows up asynchronously, so the test polls until the list has exactly
        // one row before reading it.
        waitFor(() -> rows(teachers) == 1);
        assertTrue(texts(row(teachers, 0)).contains("王老师"));

        ask.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("题目创建成功"));
        // With one category and one question on the server, iterator().next() reaches each of them
        // without knowing their generated ids.
        JsonObject c = server.questions.classifies.values().iterator().next();
        assertEquals("耐力", c.get("name").getAsString());
        // The category typed into et_type is stored as a new classify owned by the signed-in
        // teacher, and the question points at it through classifyId.
        assertEquals(me.id, c.get("teacherId").getAsString());
        JsonObject q = server.questions.questions.values().iterator().next();
        assertEquals(c.get("id").getAsString(), q.get("classifyId").getAsString());
        assertEquals("为什么跑步", q.get("title").getAsString());
        // The numeric type and share codes are pinned as the raw values this form must store for
        // an open question shared with chosen teachers.
        assertEquals(1, q.get("type").getAsInt());
        assertEquals(2, q.get("share").getAsInt());
        assertEquals(other.id, q.getAsJsonArray("targets").get(0).getAsString());
        // Only the ending of picUrl is matched, because the prefix comes from the stub server. The
        // key is the single one in server.files.
        assertTrue(q.get("picUrl").getAsString().endsWith("files/" + server.files.keySet().iterator().next()));
    }

    @Test
    public void editingKeepsTheQuestionAndAPickedCategoryMovesIt() {
        StubServer.User me = signIn("13900000001", true);
        JsonObject run = classify(me, "跑步", 0);
        JsonObject swim = classify(me, "游泳", 0);
        JsonObject q = question(run, "旧标题", 1);
        // The stored question is turned into the bean that the screen reads from its listBean
        // extra. Together with the category id and name, this opens the screen on an existing
        // question.
        QuestionModel bean = server.gson.fromJson(q, QuestionModel.class);
        CreateAskQuestionActivity ask = Robolectric.buildActivity(CreateAskQuestionActivity.class, new Intent()
                .putExtra("id", run.get("id").getAsString()).putExtra("questionName", "跑步")
                .putExtra("listBean", bean)).setup().get();
        // The title field is filled in from the bean before anything is typed.
        assertEquals("旧标题", ((android.widget.EditText) ask.findViewById(R.id.et_title)).getText().toString());
        type(ask, R.id.et_title, "新标题");
        ask.findViewById(R.id.tv_type_select).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyview_type) != null);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyview_type);
        // Both of this teacher's categories are offered. Row 1 is the one the question must move
        // to, as the swim id check at the end shows.
        assertEquals(2, rows(types));
        row(types, 1).performClick();
        ask.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("题目创建成功"));
        // The count is still one, so the edit updated the stored record instead of adding one.
        // That is also why the same JsonObject q shows the new title and classifyId.
        assertEquals(1, server.questions.questions.size());
        assertEquals("新标题", q.get("title").getAsString());
        assertEquals(swim.get("id").getAsString(), q.get("classifyId").getAsString());
    }

    @Test
    public void theFormStopsAtTheFirstMissingPart() {
        signIn("13900000001", true);
        CreateAskQuestionActivity ask = Robolectric.buildActivity(CreateAskQuestionActivity.class).setup().get();
        ask.findViewById(R.id.btn_confirm).performClick();
        // A completely empty form is refused at the first check, the question type.
        assertEquals("输入你的问题类型", toast());
        type(ask, R.id.et_type, "耐力");
        type(ask, R.id.et_title, "标题");
        type(ask, R.id.et_contant, "介绍");
        ask.findViewById(R.id.btn_confirm).performClick();
        // With type, title and content filled in but no picture, the refusal moves on to the
        // picture.
        assertEquals("请添加图片内容", toast());
        ask.onImageSelect(picked());
        waitForUploads(1);
        ask.findViewById(R.id.rb_share_teacher).performClick();
        ask.findViewById(R.id.btn_confirm).performClick();
        // Choosing to share with teachers but adding none is refused at the next check.
        assertEquals("请添加共享的教师", toast());
        // One waitFor pass runs before the server is checked, so work started by the refused
        // clicks has had a turn before the emptiness assertion.
        waitFor(() -> true);
        assertTrue(server.questions.questions.isEmpty());
    }
}
