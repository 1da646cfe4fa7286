package com.torvalor.day.activity;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineQuestionTypeActivityTest extends QuestionBank {

    private MineQuestionTypeActivity screen;
    private RecyclerView list;

    private void open() {
        screen = Robolectric.buildActivity(MineQuestionTypeActivity.class).setup().get();
        list = screen.findViewById(R.id.recyview_question);
    }

    @Test
    public void teacherPagesSearchesRenamesAndDeletesCategories() {
        StubServer.User me = signIn("13900000001", true);
        StubServer.User other = server.userFor("13900000002");
        other.teacher = true;
        for (int i = 1; i <= 11; i++) {
            classify(me, "分类" + i, 0);
        }
        classify(other, "共享分类", 1);
        classify(other, "私有分类", 0);
        open();
        waitFor(() -> rows(list) == 10);
        assertTrue(texts(row(list, 0)).contains("问题类型标题: 共享分类"));
        // Pulled up at the end, the second page comes in.
        pullUp(screen.findViewById(R.id.jcpb_refresh));
        waitFor(() -> rows(list) == 12);

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("分类1");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(list) == 3);

        JsonObject c1 = server.questions.classifies.values().stream()
                .filter(c -> c.get("name").getAsString().equals("分类1")).findFirst().get();
        question(c1, "题目", 1);
        row(list, 2).findViewById(R.id.iv_edit).performClick();
        ok("跑步");
        waitFor(() -> c1.get("name").getAsString().equals("跑步"));
        waitFor(() -> rows(list) == 2);

        row(list, 0).findViewById(R.id.tv_detele).performClick();
        ok(null);
        waitFor(() -> rows(list) == 1);
        assertEquals(12, server.questions.classifies.size());
    }
}
