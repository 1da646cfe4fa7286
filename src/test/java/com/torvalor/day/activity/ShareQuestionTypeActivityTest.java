/*
 * Tests sharing a teacher's question category: categories are seeded on the stub server with a
 * share status and target teachers, and openShare goes from the category list through the
 * category's questions to ShareQuestionTypeActivity. Status 0 keeps a category private, 1 shares
 * it with the platform and 2 shares it with the teachers in its targets. The tests check that the
 * screen writes these values and that other teachers see only the categories that reach them.
 */
package com.torvalor.day.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareQuestionTypeActivityTest extends QuestionBank {

    /** Opens the category list, taps the only category and presses 共享. */
    private ShareQuestionTypeActivity openShare() {
        MineQuestionTypeActivity types = Robolectric.buildActivity(MineQuestionTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.recyview_question);
        // openShare needs exactly one category on the server, so callers seed or leave just one.
        waitFor(() -> rows(list) == 1);
        row(list, 0).performClick();
        MineQuestionActivity questions = next(types, MineQuestionActivity.class);
        // The share button is the first child of the title bar's third child.
        ViewGroup bar = questions.findViewById(R.id.title_bar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        return next(questions, ShareQuestionTypeActivity.class);
    }

    @Test
    public void teacherSharesACategoryWithAChosenTeacher() {
        StubServer.User me = signIn("13900000001", true);
        StubServer.User wang = user("13900000002", "王老师", true);
        JsonObject c = classify(me, "跑步", 0);
        ShareQuestionTypeActivity share = openShare();
        share.findViewById(R.id.rb_share_teacher).performClick();
        addTeacher(share, "13900000002");
        share.findViewById(R.id.btn_confirm).performClick();
        waitFor(share::isFinishing);
        assertEquals("分享成功", toast());
        // Sharing with a chosen teacher writes status 2 and that teacher's id as the only target.
        assertEquals(2, c.get("shareStatus").getAsInt());
        assertEquals(wang.id, c.getAsJsonArray("targets").get(0).getAsString());

        // Opened again, the screen shows the teacher it is shared with; to the platform drops them.
        share = openShare();
        RecyclerView teachers = share.findViewById(R.id.recyview_teacher);
        assertTrue(texts(row(teachers, 0)).contains("王老师"));
        // Switching to the platform sets status 1 and empties the targets.
        share.findViewById(R.id.rb_share_plate).performClick();
        share.findViewById(R.id.btn_confirm).performClick();
        waitFor(share::isFinishing);
        assertEquals(1, c.get("shareStatus").getAsInt());
        assertEquals(0, c.getAsJsonArray("targets").size());
    }

    @Test
    public void sharedCategoriesReachOnlyTheirTeachersAndAShareNeedsAWay() {
        StubServer.User me = user("13900000001", "我", true);
        StubServer.User wang = user("13900000002", "王老师", true);
        user("13900000003", "李老师", true);
        classify(me, "给王", 2, wang.id);
        classify(me, "给平台", 1);
        classify(me, "不给", 0);
        signIn("13900000002", true);
        MineQuestionTypeActivity types = Robolectric.buildActivity(MineQuestionTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.recyview_question);
        // 王 sees the category shared with him and the platform one but not the private one; the
        // platform category is row 0, listed with its creator's nickname.
        waitFor(() -> rows(list) == 2);
        assertTrue(texts(row(list, 0)).containsAll(List.of("问题类型标题: 给平台", "创建人: 我")));
        signIn("13900000003", true);
        types = Robolectric.buildActivity(MineQuestionTypeActivity.class).setup().get();
        RecyclerView list3 = types.findViewById(R.id.recyview_question);
        // 李 is not a target, so only the platform category reaches him.
        waitFor(() -> rows(list3) == 1);

        signIn("13900000001", true);
        // Clears the three categories so openShare finds the single one it waits for.
        server.questions.classifies.clear();
        JsonObject c = classify(me, "跑步", 0);
        ShareQuestionTypeActivity share = openShare();
        share.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("请选择分享方式"));
        share.findViewById(R.id.rb_share_teacher).performClick();
        share.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("请添加共享的教师"));
        // Neither refused confirm changed the category.
        assertEquals(0, c.get("shareStatus").getAsInt());
    }
}
