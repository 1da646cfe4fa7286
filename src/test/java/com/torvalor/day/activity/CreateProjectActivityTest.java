/*
 * Drives the teacher's course-management screen under Robolectric against a stub server, checking
 * how courses are listed by state, paged, opened and deleted. Each test signs in and seeds courses
 * on the server. It then uses tab to switch to a state's list and started to check which screen a
 * click launched. The activity is built once per test instance and reused by later tab calls, so
 * each switch acts on the same screen. The last test calls the API directly to check the server's
 * own delete and edit rules.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.CourseTestBase;
import com.torvalor.day.R;
import com.torvalor.day.bean.BaseModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.fragment.CreatProjectFragment;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateProjectActivityTest extends CourseTestBase {

    /**
     * Created by the first tab call; JUnit runs each test on a fresh instance, so it starts null
     * in every test.
     */
    private CreateProjectActivity a;

    /** Opens my courses on the tab with this title; answers its list once it holds n rows. */
    private RecyclerView tab(String title, String state, int n) {
        if (a == null) {
            a = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();
        }
        find(a.findViewById(R.id.tab_indicator), title).performClick();
        // The fragment is matched by its "state" argument, not by the clicked title, so the title
        // and state passed in must belong to the same tab.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreatProjectFragment && state.equals(f.getArguments().getString("state"))) {
                RecyclerView rv = f.getView().findViewById(R.id.plan_recycler_view);
                // Waits for exactly n rows, so it also checks that the first page loaded with that
                // count.
                waitFor(() -> rv.getAdapter().getItemCount() == n);
                return rv;
            }
        }
        // Reached only when no fragment carries the given state.
        throw new AssertionError("no tab " + title);
    }

    /**
     * Takes the next launch the activity recorded, so successive calls check launches in the order
     * the clicks made them.
     */
    private Intent started(String type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The greedy pattern drops everything through the last dot, so
        // ".activity.RunDetailsActivity" becomes "RunDetailsActivity".
        assertEquals(type, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return i;
    }

    @Test
    public void teacherSeesCoursesByStatusPagedAndOpensThem() {
        StubServer.User t = signIn("13900000031", true);
        // Eleven courses plus the run course below give twelve in state "1": ten on the first page
        // and two more after one pull-up. Only the first of the eleven gets a true last argument,
        // and the test expects it back as the twelfth row, the one marked shared.
        for (int i = 0; i < 11; i++) {
            seed(t, 1, "1", i == 0);
        }
        String run = seed(t, 3, "1", false).get("id").getAsString();
        // Another teacher's course in the same state, which must not appear: the count stays at
        // twelve.
        seed(server.userFor("13900000032"), 1, "1", false);
        JsonObject refused = seed(t, 2, "4", false);
        refused.addProperty("checkRemark", "封面不清晰");
        // One sign-up entry for the run course is what makes its row show one person signed up.
        server.signUps.put(run, new java.util.HashMap<>(java.util.Map.of("9", new JsonObject())));

        // The run course, seeded last among these, is expected at row 0, so rows come newest
        // first.
        RecyclerView pub = tab("已发布", "1", 10);
        List<String> first = texts(row(pub, 0));
        assertTrue(first.containsAll(List.of("趣跑进阶", "1标点", "免费", "1人报名", "编辑")));
        assertFalse(first.contains("删除"));
        pullUp(a.findViewById(R.id.jcpb_refresh), pub);
        waitFor(() -> pub.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(pub, 11)).contains("已共享"));

        row(pub, 0).performClick();
        assertEquals(run, started("RunDetailsActivity").getStringExtra("courserId"));
        // Which edit screen opens follows the seeded course's second argument: 3 leads to
        // CreateCouserActivity, 1 to CreateMuBiaoActivity with coursePattern 1.
        row(pub, 0).findViewById(R.id.tv_edit).performClick();
        assertTrue(started("CreateCouserActivity").getBooleanExtra("isFabu", false));
        row(pub, 1).findViewById(R.id.tv_edit).performClick();
        Intent edit = started("CreateMuBiaoActivity");
        assertEquals(1, edit.getIntExtra("coursePattern", 0));
        assertTrue(edit.getBooleanExtra("isFabu", false));
        row(pub, 0).findViewById(R.id.ll_baoming).performClick();
        assertEquals(run, started("SignUpListActivity").getStringExtra("courseId"));

        RecyclerView ref = tab("已驳回", "4", 1);
        assertTrue(texts(row(ref, 0)).contains("拒绝原因: 封面不清晰"));
        row(ref, 0).performClick();
        assertEquals(refused.get("id").getAsString(), started("MuBiaoDetailsActivity").getStringExtra("courserId"));
    }

    @Test
    public void draftsOpenNothingAreDeletedAfterAskingAndReloadWhenSavedElsewhere() {
        StubServer.User t = signIn("13900000033", true);
        // Seeded first, so with newest first it sits at row 1, the row deleted below.
        String goal = seed(t, 1, "0", false).get("id").getAsString();
        seed(t, 3, "0", false);
        RecyclerView drafts = tab("草稿箱", "0", 2);
        row(drafts, 0).performClick();
        // A draft's row click launches nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        row(drafts, 0).findViewById(R.id.tv_edit).performClick();
        // The default is true, so reading false proves the extra was sent as false.
        assertFalse(started("CreateCouserActivity").getBooleanExtra("isFabu", true));

        row(drafts, 1).findViewById(R.id.tv_detele).performClick();
        assertTrue(dialogTexts().contains("确定删除课程吗?"));
        ok();
        waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        assertFalse(server.courses.containsKey(goal));

        seed(t, 1, "0", false);
        // Event 1001 makes the list reload from the server, picking up the draft seeded outside
        // the screen.
        EventBus.getDefault().post(new EventButModel(1001));
        waitFor(() -> drafts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void serverKeepsPublishedAndOtherTeachersCourses() {
        StubServer.User t = signIn("13900000034", true);
        String published = seed(t, 1, "1", false).get("id").getAsString();
        String theirs = seed(server.userFor("13900000035"), 1, "0", false).get("id").getAsString();
        // Each call goes to the stub server through the app's own client and blocks for its single
        // reply.
        BaseModel<String> r = APIServer.get().doPostDeteleCouser(ApiConstant.getDeleteCourse(), published).blockingFirst();
        assertEquals("已发布的课程不能删除", r.getMessage());
        r = APIServer.get().doPostDeteleCouser(ApiConstant.getDeleteCourse(), theirs).blockingFirst();
        assertEquals("无权删除该课程", r.getMessage());
        r = APIServer.get().doPostDeteleCouser(ApiConstant.getDeleteCourse(), "999").blockingFirst();
        assertEquals("课程不存在", r.getMessage());
        CreateKeChengModel m = GSON.fromJson(server.courses.get(theirs), CreateKeChengModel.class);
        m.setCourseName("改名");
        r = APIServer.get().doPostCreateCourse(ApiConstant.getCreateCourse(), m).blockingFirst();
        assertEquals("无权修改该课程", r.getMessage());
        // None of the refused calls removed or changed a course: both remain, and the other
        // teacher's course keeps the name seed gave it.
        assertEquals(2, server.courses.size());
        assertEquals("课程" + theirs, server.courses.get(theirs).get("courseName").getAsString());
    }
}
