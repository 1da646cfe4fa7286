package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.server.StubServer;

import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;

/** Seeds the question bank on the server and reads lists, for the question-bank and review tests. */
abstract class QuestionBank extends AppTestBase {

    /** A category of a teacher, as the server keeps it. */
    JsonObject classify(StubServer.User owner, String name, int shareStatus, String... targets) {
        JsonObject c = new JsonObject();
        c.addProperty("id", server.nextId());
        c.addProperty("name", name);
        c.addProperty("teacherId", owner.id);
        c.addProperty("gmtCreate", "2024-05-01 10:00:00");
        c.addProperty("shareStatus", shareStatus);
        JsonArray t = new JsonArray();
        for (String id : targets) {
            t.add(id);
        }
        c.add("targets", t);
        server.questions.classifies.put(c.get("id").getAsString(), c);
        return c;
    }

    /** A question of a category; type 2 gets the options A-C with answer B. */
    JsonObject question(JsonObject classify, String title, int type) {
        JsonObject q = new JsonObject();
        q.addProperty("id", Integer.parseInt(server.nextId()));
        q.addProperty("classifyId", classify.get("id").getAsString());
        q.addProperty("teacherId", classify.get("teacherId").getAsString());
        q.addProperty("title", title);
        q.addProperty("remark", title + "的描述");
        q.addProperty("answer", type == 2 ? "B" : "答案");
        q.addProperty("type", type);
        q.addProperty("picUrl", "");
        q.addProperty("gmtCreate", "2024-05-01 10:00:00");
        q.addProperty("share", 0);
        JsonArray options = new JsonArray();
        for (int i = 0; type == 2 && i < 3; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("letter", String.valueOf((char) ('A' + i)));
            o.addProperty("title", "选项" + i);
            options.add(o);
        }
        q.add("choiceOption", options);
        q.add("targets", new JsonArray());
        server.questions.questions.put(q.get("id").getAsString(), q);
        return q;
    }

    /** The gallery's answer: one compressed picture. */
    static java.util.List<com.luck.picture.lib.entity.LocalMedia> picked() {
        try {
            java.io.File f = java.io.File.createTempFile("pick", ".jpg");
            java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            return java.util.List.of(m);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Finds a teacher by phone on CheckTeacherActivity (opened from the given screen) and adds them. */
    static void addTeacher(android.app.Activity from, String phone) {
        from.findViewById(com.torvalor.day.R.id.btn_add_taacher).performClick();
        CheckTeacherActivity check = next(from, CheckTeacherActivity.class);
        ((EditText) check.findViewById(com.torvalor.day.R.id.et_phone)).setText(phone);
        check.findViewById(com.torvalor.day.R.id.btn_search).performClick();
        View found = check.findViewById(com.torvalor.day.R.id.ll_teacher);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        check.findViewById(com.torvalor.day.R.id.btn_confirm).performClick();
        org.junit.Assert.assertTrue(check.isFinishing());
        // ButterKnife lets the next tap through once the main thread has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Drags a finger up on a view: at the end of a list, this asks for more. */
    static void pullUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Presses OK on the dialog shown last, typing first into its input box when there is one. */
    static void ok(String input) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            EditText box = findEdit(d.getWindow().getDecorView());
            box.setText(input);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
