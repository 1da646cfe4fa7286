/*
 * Checks the question list of one category as the teacher who owns it sees it. The list must show
 * only that category's questions, and each row's edit button opens the matching editor. The title
 * bar's share button opens the share screen for the category, and deleting a row removes that
 * question on the stub server.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineQuestionActivityTest extends QuestionBank {

    /**
     * Opens the question list for one category, passing the category's id and name from the seeded
     * JSON as the "id" and "questionName" extras.
     */
    private MineQuestionActivity open(JsonObject classify) {
        return Robolectric.buildActivity(MineQuestionActivity.class, new Intent()
                .putExtra("id", classify.get("id").getAsString())
                .putExtra("questionName", classify.get("name").getAsString())).setup().get();
    }

    @Test
    public void teacherListsDeletesEditsAndSharesTheQuestionsOfACategory() {
        StubServer.User me = signIn("13900000001", true);
        JsonObject c = classify(me, "跑步", 0);
        JsonObject ask = question(c, "为什么跑", 1);
        JsonObject choice = question(c, "跑多远", 2);
        // This question sits in a different category, so the list opened for "跑步" must not show
        // it.
        question(classify(me, "游泳", 0), "别的", 1);
        MineQuestionActivity screen = open(c);
        RecyclerView list = screen.findViewById(R.id.recyview_question);
        // Three questions are seeded but one belongs to "游泳", so the list settles at 2 rows.
        waitFor(() -> rows(list) == 3 - 1);
        assertTrue(texts(row(list, 0)).containsAll(java.util.List.of("标题: 为什么跑", "问答题", "答案: 答案")));
        assertTrue(texts(row(list, 1)).contains("选择题"));

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        CreateAskQuestionActivity edit = next(screen, CreateAskQuestionActivity.class);
        assertEquals("为什么跑", ((android.widget.EditText) edit.findViewById(R.id.et_title)).getText().toString());
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        // The choice question's edit intent carries the row's QuestionModel as a serializable
        // "listBean", and its id must be the seeded choice question's id.
        QuestionModel sent = (QuestionModel) shadowOf(screen).getNextStartedActivity().getSerializableExtra("listBean");
        assertEquals(choice.get("id").getAsInt(), sent.getId());

        // The title bar's right button: 共享.
        ViewGroup bar = screen.findViewById(R.id.title_bar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        // The share press goes straight to the next started intent, which must carry the category
        // id, not the name.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareQuestionTypeActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(c.get("id").getAsString(), share.getStringExtra("id"));

        row(list, 0).findViewById(R.id.tv_detele).performClick();
        // ok(null) confirms the dialog that the delete press raises, without typing any text.
        ok(null);
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", toast());
        assertFalse(server.questions.questions.containsKey(ask.get("id").getAsString()));
        // Of the three seeded questions, "跑多远" and the one under "游泳" remain, so the count is 2.
        assertEquals(2, server.questions.questions.size());
    }
}
