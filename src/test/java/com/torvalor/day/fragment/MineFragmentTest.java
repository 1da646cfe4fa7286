/*
 * Checks the profile tab of MainActivity for a student and for a teacher: what it shows from the
 * stub server and which screen each entry opens. openMine must run first, since text, opens and
 * the tests read the main and mine fields it sets; it reaches the tab by tapping its label in the
 * bottom navigation. The apply button does nothing until the tab's teacher status has loaded, so
 * waitForTeacherStatus watches the fragment's private mTeacherResultModel by reflection before any
 * tap on it.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.activity.ApplyTeacherActivity;
import com.torvalor.day.activity.BuyKeChengActivity;
import com.torvalor.day.activity.CollectActivity;
import com.torvalor.day.activity.JoinGongYiActivity;
import com.torvalor.day.activity.MainActivity;
import com.torvalor.day.activity.MineGuiJiActivity;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.activity.PersonalInforActivity;
import com.torvalor.day.activity.SettingActivity;
import com.torvalor.day.activity.StudentCardActivity;
import com.torvalor.day.activity.TeacherResultActivity;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.MineInForModel;
import com.torvalor.day.bean.TeacherResultModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    /**
     * Set by openMine; mine is the tab fragment's root view, so text and opens look only inside
     * it.
     */
    private MainActivity main;
    private View mine;

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity only after the test has seeded the server, so the tab's first requests
     * see that data.
     */
    private void openMine(StubServer.User u) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "我的");
        mine = TeacherTabsTest.tab(main, MineFragment.class);
    }

    /**
     * Returns the started Intent, whose extras the tests then read.
     */
    private Intent opens(int id, Class<?> type) {
        return TeacherTabsTest.opens(main, mine.findViewById(id), type);
    }

    /** Waits until the profile tab knows the teacher application's state: a tap on apply opens nothing before. */
    public static void waitForTeacherStatus(MainActivity main) throws ReflectiveOperationException {
        // get() throws if no MineFragment has been added, so openMine must come first.
        Object mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // Bound to the field's name: if MineFragment renames it, this throws NoSuchFieldException,
        // surfacing as the method's checked exception.
        Field model = MineFragment.class.getDeclaredField("mTeacherResultModel");
        model.setAccessible(true);
        waitFor(() -> {
            try {
                // Null means the status request has not answered yet; any non-null model counts,
                // whatever its status.
                return model.get(mine) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is wrapped as a test
                // failure.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void studentProfileShowsInfoCountsAndCoursesAndItsEntries() throws Exception {
        StubServer.User t = server.userFor("13900000001");
        StubServer.User u = signIn("13800000001", false);
        JsonObject a = MainFragmentTest.course(server, "在学课", 1, "1", t, "010", "2026-01-01 10:00:00");
        JsonObject b = MainFragmentTest.course(server, "收藏课", 1, "1", t, "010", "2026-01-02 10:00:00");
        // Signed up for 在学课 only, but both courses are collected, so the collect count reads 2
        // while the in-study list has one row.
        PlanFragmentTest.signUp(server, a, u);
        server.collects.put(u.id, new HashSet<>(List.of(a.get("id").getAsString(), b.get("id").getAsString())));
        openMine(u);
        // The counts come by request, so the test waits on the collect count before checking the
        // other texts.
        waitFor(() -> text(R.id.tv_collect).equals("2"));
        assertEquals("用户0001", text(R.id.tv_nike));
        assertEquals("学号:" + u.id, text(R.id.tv_card_num));
        assertEquals("0", text(R.id.tv_buy));
        assertEquals("立即申请", text(R.id.btn_apply));
        // Hidden for a student; the teacher test opens MineGuiJiActivity from this same entry.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_join).getVisibility());
        RecyclerView zai = mine.findViewById(R.id.recyview_zai_xue);
        waitFor(() -> zai.getAdapter().getItemCount() == 1);
        zai.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MuBiaoDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The extra carries the shown text with its prefix, not the bare id.
        assertEquals("学号:" + u.id, opens(R.id.ll_personal_infor, PersonalInforActivity.class).getStringExtra("studentId"));
        opens(R.id.tv_setting, SettingActivity.class);
        opens(R.id.ll_collect, CollectActivity.class);
        opens(R.id.ll_buy, BuyKeChengActivity.class);
        MineInForModel card = (MineInForModel) opens(R.id.tv_card_id, StudentCardActivity.class).getSerializableExtra("mineInForModel");
        assertEquals(u.id, card.getStudentId());
        // Apply opens nothing until the teacher status has loaded, so the test waits for it first.
        waitForTeacherStatus(main);
        opens(R.id.btn_apply, ApplyTeacherActivity.class);
        opens(R.id.recyview_gong_yi, JoinGongYiActivity.class);
    }

    @Test
    public void teacherProfileShowsTheCardAndTracks() {
        StubServer.User t = signIn("13900000001", true);
        MainFragmentTest.course(server, "我的课", 1, "1", t, "010", "2026-01-01 10:00:00");
        openMine(t);
        // For a teacher the card label carries a different prefix, and btn_apply reads 查看 and
        // opens the card screen instead of the application.
        waitFor(() -> text(R.id.tv_card_num).equals("教师证:" + t.id));
        assertEquals("查看", text(R.id.btn_apply));
        // The course count is compared as the string "1", matching the one course seeded for this
        // teacher.
        assertEquals("1", ((MineInForModel) opens(R.id.btn_apply, StudentCardActivity.class)
                .getSerializableExtra("mineInForModel")).getCourseCount());
        opens(R.id.ll_join, MineGuiJiActivity.class);
    }

    @Test
    public void applicationResultAndEditedProfileRefreshTheTab() throws Exception {
        StubServer.User u = signIn("13800000001", false);
        // An application with status 2 and a reason; the result screen receives them as check
        // status 2 and remark.
        u.application = new JsonObject();
        u.application.addProperty("status", 2);
        u.application.addProperty("reason", "证件不清晰");
        openMine(u);
        // A tap before the teacher status has loaded opens nothing.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's permission screen
        }
        mine.findViewById(R.id.btn_apply).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The nickname shows the profile request has answered, but the status comes by its own
        // request, so it is waited for separately.
        waitFor(() -> text(R.id.tv_nike).equals("用户0001"));
        waitForTeacherStatus(main);
        TeacherResultModel r = (TeacherResultModel) opens(R.id.btn_apply, TeacherResultActivity.class)
                .getSerializableExtra("mTeacherResultModel");
        assertEquals(2, r.getCheckStatus());
        assertEquals("证件不清晰", r.getRemark());

        // The profile was edited and the application sent again elsewhere: their event refreshes the tab.
        u.info.addProperty("nickname", "小明");
        u.application.addProperty("status", 0);
        // Posted with no code, unlike the 1001 the home tab reacts to.
        EventBus.getDefault().post(new EventButModel());
        // The nickname arrives first and the status may still be the old one, so the check below
        // keeps reopening the result screen until it carries 0.
        waitFor(() -> text(R.id.tv_nike).equals("小明"));
        // The status comes by its own request: the result screen opens with it once it has come.
        waitFor(() -> ((TeacherResultModel) opens(R.id.btn_apply, TeacherResultActivity.class)
                .getSerializableExtra("mTeacherResultModel")).getCheckStatus() == 0);
    }
}
