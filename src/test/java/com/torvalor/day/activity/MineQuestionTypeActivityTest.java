/*
 * Checks the question-category screen against the stub server. It pages the category list, runs
 * searches, renames and deletes categories as the owner, and refuses both for a category owned by
 * someone else. In pick mode, tapping a question posts it back over EventBus and closes both
 * screens. Each test seeds users, categories and questions first, then opens the screen, which
 * loads its rows asynchronously, so every check waits for the row count it expects.
 */
package com.torvalor.day.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineQuestionTypeActivityTest extends QuestionBank {

    /**
     * Set by open(), or directly in the pick-mode test, before any row is read.
     */
    private MineQuestionTypeActivity screen;
    private RecyclerView list;

    private void open() {
        screen = Robolectric.buildActivity(MineQuestionTypeActivity.class).setup().get();
        list = screen.findViewById(R.id.recyview_question);
    }

    @Test
    public void teacherPagesSearchesRenamesAndDeletesCategories() {
        StubServer.User me = signIn("13900000001", true);
        StubServer.User other = user("13900000002", "李老师", true);
        // Eleven own categories plus the other teacher's shared one make 12 visible rows. The
        // other teacher's private category (last argument 0) must not appear.
        for (int i = 1; i <= 11; i++) {
            classify(me, "分类" + i, 0);
        }
        classify(other, "共享分类", 1);
        classify(other, "私有分类", 0);
        open();
        // The first page holds 10 of the 12 rows.
        waitFor(() -> rows(list) == 10);
        // Row 0 is the shared category, the last visible one seeded.
        assertTrue(texts(row(list, 0)).contains("问题类型标题: 共享分类"));
        // Pulled up at the end, the second page comes in.
        pullUp(screen.findViewById(R.id.jcpb_refresh));
        // The second page adds the remaining 2, giving 12.
        waitFor(() -> rows(list) == 12);

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("分类1");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // "分类1" matches 分类1, 分类10 and 分类11, so three rows remain.
        waitFor(() -> rows(list) == 3);

        JsonObject c1 = named("分类1");
        // Row 2 of those results is 分类1, which the rename check below expects.
        row(list, 2).findViewById(R.id.iv_edit).performClick();
        ok("跑步");
        waitFor(() -> c1.get("name").getAsString().equals("跑步"));
        // After the rename, "跑步" no longer matches the search text, so the list drops from 3 rows
        // to 2.
        waitFor(() -> rows(list) == 2);

        question(named("分类11"), "题目", 1);
        // Row 0 is 分类11, which now holds a question, so the delete also covers a category that has
        // questions.
        row(list, 0).findViewById(R.id.tv_detele).performClick();
        ok(null);
        waitFor(() -> rows(list) == 1);
        // Thirteen categories were seeded and one was deleted, leaving 12, and the deleted
        // category's only question is gone with it.
        assertEquals(12, server.questions.classifies.size());
        assertTrue(server.questions.questions.isEmpty());
    }

    private JsonObject named(String name) {
        // findFirst().get() throws if no category has that name, so the name must exist on the
        // server.
        return server.questions.classifies.values().stream().filter(c -> c.get("name").getAsString().equals(name)).findFirst().get();
    }

    /** Receives what a pick hands back, as the course screens do. */
    public static class Picks {
        final List<QuestionModel> got = new ArrayList<>();

        @Subscribe
        public void on(EventButQuestionModel e) {
            got.add(e.getListBean());
        }
    }

    @Test
    public void aTapOpensTheQuestionsAndInPickModeTheQuestionGoesBack() {
        StubServer.User me = signIn("13900000001", true);
        JsonObject c = classify(me, "跑步", 0);
        question(c, "多远", 2);
        // The "isCheck" extra puts the screen in pick mode, where a tapped question is sent back
        // instead of edited.
        screen = Robolectric.buildActivity(MineQuestionTypeActivity.class,
                new Intent().putExtra("isCheck", true)).setup().get();
        list = screen.findViewById(R.id.recyview_question);
        waitFor(() -> rows(list) == 1);
        // The two create buttons open the choice-question and ask-question editors respectively.
        screen.findViewById(R.id.btn_creat).performClick();
        next(screen, CreateSelectQuestionActivity.class);
        screen.findViewById(R.id.btn_ask).performClick();
        next(screen, CreateAskQuestionActivity.class);

        row(list, 0).performClick();
        MineQuestionActivity questions = next(screen, MineQuestionActivity.class);
        RecyclerView qs = questions.findViewById(R.id.recyview_question);
        waitFor(() -> rows(qs) == 1);
        Picks picks = new Picks();
        // EventBus delivers on the posting thread by default, so picks.got is filled as soon as
        // the click returns. Unregistering in finally keeps the subscriber out of later tests.
        EventBus.getDefault().register(picks);
        try {
            row(qs, 0).performClick();
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        assertEquals("多远", picks.got.get(0).getTitle());
        assertEquals(3, picks.got.get(0).getChoiceOption().size());
        assertTrue(questions.isFinishing());
        // Both the question list and the category screen finish, so the pick lands back on
        // whatever screen opened the category picker.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyTheOwnerRenamesAndBlankInputSendsNothing() {
        signIn("13900000001", true);
        StubServer.User other = user("13900000002", "李老师", true);
        JsonObject shared = classify(other, "共享分类", 1);
        open();
        waitFor(() -> rows(list) == 1);
        EditText search = screen.findViewById(R.id.et_search);
        // A query of only a space counts as blank and is refused with a toast.
        search.setText(" ");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", toast());

        row(list, 0).findViewById(R.id.iv_edit).performClick();
        // The dialog is kept so that, after the empty submit, the test can prove it stayed open.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ok("");
        assertEquals("请输入问题类型标题", toast());
        assertTrue(input.isShowing());
        ok("改名");
        // The server refuses the rename because the shared category belongs to the other teacher,
        // and the refusal shows as dialog text.
        waitFor(() -> dialogTexts().contains("只能修改自己创建的问题类型"));
        row(list, 0).findViewById(R.id.tv_detele).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        ok(null);
        // The refusal must come in a new dialog, not in the confirmation dialog that was just
        // answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && dialogTexts().contains("只能修改自己创建的问题类型"));
        assertEquals("共享分类", shared.get("name").getAsString());
        assertEquals(1, server.questions.classifies.size());
    }
}
