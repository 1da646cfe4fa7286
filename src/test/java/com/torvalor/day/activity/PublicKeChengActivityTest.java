/*
 * Robolectric tests of the shared-course list: each test seeds courses on the stub server, opens
 * PublicKeChengActivity and reads its RecyclerView rows once the adapter has caught up. The first
 * test checks the ten-row paging, the retry of a page that failed, and that tapping one's own
 * course opens the creation screen with its id. The second checks that tapping another teacher's
 * course opens a prefilled copy which, once published, is a new course owned by the signed-in
 * user.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalor.day.CourseTestBase;
import com.torvalor.day.R;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublicKeChengActivityTest extends CourseTestBase {

    @Test
    public void sharedCoursesComePagedAndOpenTheCreationScreen() {
        StubServer.User me = signIn("13900000011", true);
        StubServer.User other = server.userFor("13900000012");
        other.name = "李明";
        // Eleven listable courses of the other teacher; the second argument alternates, i = 0
        // giving 1 and i = 1 giving 2.
        for (int i = 0; i < 11; i++) {
            seed(other, 1 + i % 2, "1", true).addProperty("courseCost", 12.5);
        }
        // These two courses never show: the list ends at 12 rows, the 11 above plus the signed-in
        // user's own.
        seed(other, 1, "1", false);
        seed(other, 1, "0", true);
        String mine = seed(me, 3, "1", true).get("id").getAsString();
        PublicKeChengActivity a = Robolectric.buildActivity(PublicKeChengActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.public_recycler_view);
        // The first page holds 10 of those 12 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        List<String> first = texts(row(list, 0));
        assertTrue(first.contains("趣跑进阶"));
        assertTrue(first.contains("1标点"));
        // Another teacher's row names that teacher followed by 老师共享.
        assertTrue(texts(row(list, 1)).contains("李明老师共享"));
        // a failed page is asked for again by the next pull
        server.failOnce.add(ApiConstant.getShareCourseList());
        pullUp(a.findViewById(R.id.public_jcpbrefresh), list);
        waitFor(() -> "服务器繁忙，请稍后再试".equals(toast()));
        // The second pull asks again for the page that failed and brings the last 2 rows.
        pullUp(a.findViewById(R.id.public_jcpbrefresh), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pullUp(a.findViewById(R.id.public_jcpbrefresh), list);
        // A third pull finds nothing more, so the count stays at 12.
        waitFor(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 0 is the user's own course, so the tap opens the creation screen for it; with true
        // as the default for noId, the assertion proves the extra was sent as false.
        row(list, 0).performClick();
        Intent own = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateCouserActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(mine, own.getStringExtra("couserId"));
        assertFalse(own.getBooleanExtra("noId", true));
    }

    @Test
    public void copyingAnotherTeachersGoalCourseKeepsItsPattern() {
        StubServer.User me = signIn("13900000013", true);
        JsonObject theirs = seed(server.userFor("13900000014"), 2, "1", true);
        PublicKeChengActivity a = Robolectric.buildActivity(PublicKeChengActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.public_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        CreateMuBiaoActivity copy = next(a, CreateMuBiaoActivity.class);
        settle(copy);
        assertEquals(theirs.get("courseName").getAsString(), text(copy, R.id.et_name));
        click(copy, R.id.btn_send);
        settle(copy);
        assertTrue(dialogTexts().contains("发布成功"));
        // The original plus the published copy; the copy is picked out as the entry that is not
        // the seeded object.
        assertEquals(2, server.courses.size());
        JsonObject c = server.courses.values().stream().filter(x -> x != theirs).findFirst().get();
        assertNotEquals(theirs.get("id"), c.get("id"));
        assertEquals(me.id, c.get("userAccountId").getAsString());
        assertEquals("2", c.get("coursePattern").getAsString());
        assertEquals("2", c.get("chapterPattern").getAsString());
        assertEquals(server.userFor("13900000014").id, theirs.get("userAccountId").getAsString());
    }
}
