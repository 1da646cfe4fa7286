/*
 * Exercises the screen for writing a choice question under Robolectric: it opens with a
 * classification passed in the intent, fills title, description, options, answer and image, and
 * submits to the stub server. The first test checks what the server stores after an option is
 * deleted and the later letters shift up. The second checks the screen's refusals, none of which
 * may reach the server.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreateSelectQuestionActivityTest extends QuestionBank {

    private CreateSelectQuestionActivity screen;
    private RecyclerView options;

    /**
     * Passes the classification's id and name as the "id" and "questionName" extras.
     */
    private void open(JsonObject classify) {
        screen = Robolectric.buildActivity(CreateSelectQuestionActivity.class, new Intent()
                .putExtra("id", classify.get("id").getAsString())
                .putExtra("questionName", classify.get("name").getAsString())).setup().get();
        options = screen.findViewById(R.id.recyview_option);
    }

    /**
     * Each option row has its own et_contant field, so it is looked up inside the row rather than
     * on the screen.
     */
    private void option(int position, String text) {
        ((EditText) row(options, position).findViewById(R.id.et_contant)).setText(text);
    }

    @Test
    public void teacherCreatesAChoiceQuestionSharedWithThePlatform() {
        StubServer.User me = signIn("13900000001", true);
        JsonObject c = classify(me, "跑步", 0);
        open(c);
        // The screen starts with four option rows.
        assertEquals(4, rows(options));
        type(screen, R.id.et_title, "最长的赛跑");
        type(screen, R.id.et_contant, "选一个");
        for (int i = 0; i < 4; i++) {
            option(i, "距离" + i);
        }
        // B goes; C and D move up a letter.
        row(options, 1).findViewById(R.id.ll_detele).performClick();
        assertTrue(texts(row(options, 1)).contains("B: "));
        // Lower-case "c" is stored as "C" below, so the answer letter is upper-cased before
        // sending.
        type(screen, R.id.et_answer, "c");
        screen.onImageSelect(picked());
        // Confirm is pressed only after the one image upload has finished.
        waitForUploads(1);
        screen.findViewById(R.id.rb_share_plate).performClick();
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> dialogTexts().contains("题目创建成功"));

        JsonObject q = server.questions.questions.values().iterator().next();
        assertEquals(c.get("id").getAsString(), q.get("classifyId").getAsString());
        assertEquals(2, q.get("type").getAsInt());
        assertEquals("C", q.get("answer").getAsString());
        assertEquals(1, q.get("share").getAsInt());
        JsonArray sent = q.getAsJsonArray("choiceOption");
        // Three options remain after B was removed, and the former D now sits at index 2 as letter
        // C with its text "距离3".
        assertEquals(3, sent.size());
        assertEquals("C", sent.get(2).getAsJsonObject().get("letter").getAsString());
        assertEquals("距离3", sent.get(2).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void optionsAndAnswerLetterAreChecked() {
        StubServer.User me = signIn("13900000001", true);
        open(classify(me, "跑步", 0));
        type(screen, R.id.et_title, "标题");
        type(screen, R.id.et_contant, "介绍");
        screen.onImageSelect(picked());
        waitForUploads(1);
        option(0, "甲");
        option(1, "乙");
        // Removing D leaves A, B and an empty C, so confirming is refused over C's missing
        // content.
        row(options, 3).findViewById(R.id.ll_detele).performClick();
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入选项C的内容", toast());
        row(options, 2).findViewById(R.id.ll_detele).performClick();
        // With C gone only A and B remain, and the next delete is refused, so two options is the
        // floor.
        row(options, 1).findViewById(R.id.ll_detele).performClick();
        assertEquals("不能再删除啦", toast());
        type(screen, R.id.et_answer, "C");
        screen.findViewById(R.id.btn_confirm).performClick();
        // With only A and B left, answer C names no option and is refused.
        assertEquals("请输入正确答案的选项字母", toast());
        // An always-true wait comes before checking that no refused submit reached the server.
        waitFor(() -> true);
        assertTrue(server.questions.questions.isEmpty());
    }
}
