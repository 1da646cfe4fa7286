/*
 * Test helpers on top of AppTestBase for driving course screens under Robolectric. They launch
 * activities with extras, type and click, tap dialog entries, confirm alerts and time pickers,
 * reach RecyclerView rows, pull up for the next page, and feed an image through the picture
 * selector's result callback. After each UI action the main looper is idled so posted work runs
 * before the test checks anything. Answers from the server come on other threads, so those helpers
 * wait with waitFor. seed puts a course straight into StubServer's course map without going
 * through any screen.
 */
package com.torvalor.day;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.torvalor.day.activity.BaseActivity;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the teacher's course screens: seeded courses, picked images, dialogs, rows. */
public abstract class CourseTestBase extends AppTestBase {
    protected static final Gson GSON = new Gson();

    /**
     * The callback fills the intent before setup() takes the activity through create, start and
     * resume.
     */
    protected static <T extends Activity> T launch(Class<T> type, Consumer<Intent> extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        extras.accept(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        // performClick runs the listener at once. Idling the looper then runs whatever it posted,
        // such as a dialog.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's loading dialog is gone. */
    protected static void settle(Activity screen) {
        try {
            // Reads BaseActivity's private loading dialog by reflection. The screen must already
            // hold the dialog, or the wait throws instead of passing.
            Field f = BaseActivity.class.getDeclaredField("mTipDialog");
            f.setAccessible(true);
            Dialog tip = (Dialog) f.get(screen);
            waitFor(() -> !tip.isShowing());
        } catch (ReflectiveOperationException e) {
            // Reflection problems become test failures rather than checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Taps the entry with this text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        // Needs a visible TextView whose whole text matches exactly. With no match, find returns
        // null and the click throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the message dialog shown last. */
    protected static void ok() {
        // Works only with android.app.AlertDialog, the kind ShadowAlertDialog tracks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void grantImagePermissions() {
        // Granted on the shadow application, so the app's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** No gallery open yet; it ignores a second open within 800 ms, and a user is slower than a test. */
    protected static void resetGallery() throws ReflectiveOperationException {
        // Clearing the static listener lets pickImage's assertion prove that this open set it, not
        // an earlier test.
        PictureSelectionConfig.listener = null;
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero makes the next open count as the first.
        last.setLong(null, 0L);
    }

    /** Taps the view, picks 相册 in the menu and hands the gallery's (compressed) image back; answers its URL. */
    protected String pickImage(View target) {
        grantImagePermissions();
        try {
            resetGallery();
            target.performClick();
            tapInDialog("相册");
            // Opening the gallery stores its result callback in this static field. The test calls
            // it directly instead of choosing in the gallery's screens.
            assertNotNull("gallery not opened", PictureSelectionConfig.listener);
            File f = File.createTempFile("pick", ".jpg");
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The compressed path points at the same file, so whichever path the app uploads, it
            // finds these bytes.
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            // A copy of the keys before the pick; the new upload is whatever key appears
            // afterwards.
            java.util.Set<String> before = new java.util.HashSet<>(server.files.keySet());
            PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(m)));
            waitFor(() -> server.files.size() > before.size());
            java.util.Set<String> added = new java.util.HashSet<>(server.files.keySet());
            added.removeAll(before);
            // If more than one file arrived, an arbitrary one of them is used.
            return ApiConstant.API_BASE_URL() + "files/" + added.iterator().next();
        } catch (ReflectiveOperationException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the time picker shown last to year, month, day, hour, minute and confirms. */
    protected static void pickTime(int... values) {
        // Columns are collected depth-first in layout order, and values[i] goes to the i-th
        // picker, so the order must match the dialog's columns. Fewer values leave the rest
        // unchanged; more values than pickers throw IndexOutOfBoundsException.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), columns);
        for (int i = 0; i < values.length; i++) {
            columns.get(i).setValue(values[i]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickers(View v, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup; the else-if keeps its inner views from being
        // searched.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The view of a list's row, scrolled into place. */
    protected static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // A list that was never laid out, for example with zero size, binds no rows. Measuring and
        // laying it out at 1080×8000 px makes many rows bind at once.
        if (h == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            h = rv.findViewHolderForAdapterPosition(i);
        }
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    /** Pulls the list up at its end, as a user asks for the next page. */
    protected static void pullUp(View refreshLayout, RecyclerView rv) {
        // Scrolling to the last row first makes the list report it cannot scroll further at
        // ACTION_DOWN. DOWN at y 400 and UP at y 100 are 300 px apart, past the touch slop, which
        // starts load-more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** A course of this teacher put straight into the server, as another area's screens leave it. */
    protected JsonObject seed(StubServer.User t, int pattern, String status, boolean shared) {
        // Ids come from the server's counter, so the chapter's id never equals the course's.
        String id = server.nextId();
        // Pattern 3 gets a chapter with a location and a "funrun" block. Any other pattern gets a
        // chapter with a picture and a two-choice question whose answer is A.
        String chapter = pattern == 3
                ? "{'id':'" + server.nextId() + "','title':'南门','profile':'南门集合','profilesPics':[],'location':'39.9,116.4',"
                + "'funrun':{'location':'39.9,116.4','punchRange':'50','type':'1'},'hasQuestion':false}"
                : "{'id':'" + server.nextId() + "','title':'第一章','profile':'读十页','profilesPics':['p.jpg'],'hasQuestion':true,"
                + "'question':{'id':'7','title':'书名?','remark':'选一个','answer':'A','type':2,"
                + "'choiceOption':[{'letter':'A','title':'红楼梦'},{'letter':'B','title':'水浒传'}]}}";
        // Single quotes parse because Gson's JsonParser reads leniently. shareStatus is inserted
        // as a bare boolean and teacherId as a number, while userAccountId is a string.
        JsonObject c = JsonParser.parseString("{'id':'" + id + "','courseName':'课程" + id + "','courseTypeId':'2',"
                + "'coursePattern':'" + pattern + "','chapterPattern':'" + pattern + "','profiles':'描述" + id + "',"
                + "'courseCost':0,'coverUrl':'c.jpg','wxQrCode':'q.jpg','password':'2468','isNeedDate':1,"
                + "'startDate':'2030-01-01 06:00:00','closingDate':'2030-02-01 07:30:00','shareStatus':" + shared + ","
                + "'status':'" + status + "','teacherId':" + t.id + ",'userAccountId':'" + t.id + "',"
                + "'createDate':'2025-01-01 08:00:00','cityCode':'" + t.cityCode + "','positionTitle':'奥森公园',"
                + "'mapId':'m1','punchRange':'50','coursePics':[],'chapters':[" + chapter + "]}").getAsJsonObject();
        // The map holds this same object under its id, and the same instance is returned to the
        // caller.
        server.courses.put(id, c);
        return c;
    }
}
