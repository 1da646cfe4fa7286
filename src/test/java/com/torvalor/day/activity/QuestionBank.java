package com.torvalor.day.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.server.StubServer;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Seeds the question bank on the server and works its screens, for the question-bank and review tests. */
abstract class QuestionBank extends AppTestBase {

    /** A user of the app with a nickname. */
    StubServer.User user(String phone, String nickname, boolean isTeacher) {
        StubServer.User u = server.userFor(phone);
        u.teacher = isTeacher;
        u.info.addProperty("nickname", nickname);
        return u;
    }

    /** A category of a teacher, as the server keeps it. */
    JsonObject classify(StubServer.User owner, String name, int shareStatus, String... targets) {
        // Gson's parser is lenient, so single quotes and unquoted keys parse; a name holding a
        // quote would break the JSON.
        JsonObject c = JsonParser.parseString(String.format("{id:'%s',name:'%s',teacherId:'%s',gmtCreate:'2024-05-01 10:00:00',"
                + "shareStatus:%d,targets:[]}", server.nextId(), name, owner.id, shareStatus)).getAsJsonObject();
        // Category shared with these user ids; none given leaves targets empty.
        for (String id : targets) {
            c.getAsJsonArray("targets").add(id);
        }
        server.questions.classifies.put(c.get("id").getAsString(), c);
        return c;
    }

    /** A question of a category; type 2 has the options A-C with answer B. */
    JsonObject question(JsonObject classify, String title, int type) {
        // Unlike the category's, the id here is written without quotes.
        JsonObject q = JsonParser.parseString(String.format("{id:%s,classifyId:'%s',teacherId:'%s',title:'%s',remark:'描述',"
                + "answer:'%s',type:%d,picUrl:'',gmtCreate:'2024-05-01 10:00:00',share:0,targets:[],choiceOption:%s}",
                server.nextId(), classify.get("id").getAsString(), classify.get("teacherId").getAsString(), title,
                type == 2 ? "B" : "答案", type, type == 2 ? "[{letter:A,title:甲},{letter:B,title:乙},{letter:C,title:丙}]" : "[]"))
                .getAsJsonObject();
        server.questions.questions.put(q.get("id").getAsString(), q);
        return q;
    }

    /** The gallery's answer: one compressed picture. */
    static List<LocalMedia> picked() {
        try {
            // The file only has to exist; its three bytes are not a real picture.
            File f = File.createTempFile("pick", ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            return List.of(m);
        } catch (java.io.IOException e) {
            // The checked IOException becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** Finds a teacher by phone on CheckTeacherActivity (opened from the given screen) and adds them. */
    static void addTeacher(Activity from, String phone) {
        from.findViewById(R.id.btn_add_taacher).performClick();
        CheckTeacherActivity check = next(from, CheckTeacherActivity.class);
        type(check, R.id.et_phone, phone);
        check.findViewById(R.id.btn_search).performClick();
        View found = check.findViewById(R.id.ll_teacher);
        // The teacher row shows only once the server has answered the search.
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        check.findViewById(R.id.btn_confirm).performClick();
        // Confirming closes the picker at once, so the caller can go on from its own screen.
        assertTrue(check.isFinishing());
        // ButterKnife lets the next tap through once the main thread has run.
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static int rows(RecyclerView list) {
        // 0 while the screen has no adapter yet, so waitFor can poll from the start.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, with the whole list laid out. */
    static View row(RecyclerView list, int position) {
        // Measured up to 100000 px high, every row gets a view; with a screen-sized height, rows
        // below the fold would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Drags a finger up on a view: at the end of a list, this asks for more. */
    static void pullUp(View v) {
        // Down at y=400 and up at y=100 100 ms later: a 300 px upward drag sharing one down time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Presses OK on the dialog shown last, typing first into its input box when there is one. */
    static void ok(String input) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            // Only the first EditText found gets the text; a dialog without one fails here.
            findEdit(d.getWindow().getDecorView()).setText(input);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEdit(View v) {
        // Depth first, stopping at the first match; null when the tree has no EditText.
        EditText e = v instanceof EditText ? (EditText) v : null;
        for (int i = 0; e == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            e = findEdit(((ViewGroup) v).getChildAt(i));
        }
        return e;
    }
}
