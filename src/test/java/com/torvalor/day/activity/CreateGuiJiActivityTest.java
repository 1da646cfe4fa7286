/*
 * Robolectric tests of the last step of recording a track, where it gets a name, a picture and a
 * sharing choice before being saved to the stub server. The first test runs the whole flow: from
 * the track list, through the recording map with the location set by at, to this screen. The
 * second opens another teacher's shared track and saves it under this teacher. Teachers to share
 * with are supplied by posting EventTeacherModel events instead of running the search screen. Both
 * tests wait for the screen to finish after saving and then check server.tracks.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.CheckTeacherInForModel;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.bean.PositionListModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateGuiJiActivityTest extends MapTestBase {

    /** The teacher the search screen hands back on "confirm". */
    private static EventTeacherModel chosen(StubServer.User t) {
        // The id is written unquoted, as a JSON number; the stub user ids parse as integers
        // elsewhere in these tests. The portrait URL is left empty.
        return new EventTeacherModel(GsonUtils.fromJson("{\"userAccountId\":" + t.id + ",\"nickname\":\"" + t.name
                + "\",\"headPortraitUrl\":\"\"}", CheckTeacherInForModel.class));
    }

    @Test
    public void finishesATrackSharedWithChosenTeachers() throws Exception {
        teacherHere("13900000021");
        // a and b exist on the server only to be picked as share targets and never sign in.
        StubServer.User a = server.userFor("13900000022"), b = server.userFor("13900000023");
        // The fix is set before any map screen opens. The test then waits for the camera to reach
        // that latitude before recording a point.
        at(30.2741, 120.1551);
        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        RecyclerView done = mine.findViewById(R.id.guiji_recycler_view);
        mine.findViewById(R.id.btn_add).performClick();
        CreateMapActivity create = next(mine, CreateMapActivity.class);
        waitFor(() -> map(create).getCameraPosition().target.latitude == 30.2741);
        create.findViewById(R.id.ll_start).performClick();
        // A single start point is recorded through the point dialog before moving on to save.
        fillPoint("起点", "北门", true);
        create.findViewById(R.id.ll_save).performClick();
        CreateGuiJiActivity finish = next(create, CreateGuiJiActivity.class);

        ((EditText) finish.findViewById(R.id.et_name)).setText("西湖环线");
        finish.findViewById(R.id.iv_couser_img).performClick();
        pickPicture();
        ((RadioButton) finish.findViewById(R.id.rb_share_teacher)).setChecked(true);
        finish.findViewById(R.id.btn_add_taacher).performClick();
        // Adding a teacher only starts the search screen, whose result is then posted by hand.
        assertEquals(CheckTeacherActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(chosen(a));
        EventBus.getDefault().post(chosen(b));
        // a is posted twice, yet the list holds two teachers, so a repeated pick is not listed
        // again. The order of first arrival is also the order in targetList.
        EventBus.getDefault().post(chosen(a));
        RecyclerView teachers = finish.findViewById(R.id.recyview_teacher);
        assertEquals(2, teachers.getAdapter().getItemCount());

        waitFor(() -> true); // ButterKnife takes one click a frame
        finish.findViewById(R.id.btn_save).performClick();
        // Saving finishes this screen and also the recording map behind it.
        waitFor(finish::isFinishing);
        assertTrue(create.isFinishing());
        JsonObject t = server.tracks.values().iterator().next();
        assertEquals("西湖环线", t.get("title").getAsString());
        assertEquals(1, t.get("status").getAsInt());
        // Teacher sharing is stored as the string 2, and no sharing as 0 in the second test.
        // Status 1 is a finished track, whereas a track kept on leaving the map is stored with 0.
        assertEquals("2", t.get("shareStatus").getAsString());
        assertTrue(t.get("url").getAsString().contains("/files/"));
        JsonArray targets = t.getAsJsonArray("targetList");
        assertEquals(a.id, targets.get(0).getAsJsonObject().get("targetId").getAsString());
        assertEquals(b.id, targets.get(1).getAsJsonObject().get("targetId").getAsString());
        // The locally cached points are deleted once the track is saved, so the next recording
        // starts without a draft.
        assertTrue(LitePal.findAll(PositionListModel.PositionListBean.class).isEmpty());
        // The track list that started the flow reloads and shows the new track.
        waitFor(() -> done.getAdapter().getItemCount() == 1);
    }

    @Test
    public void savingChecksItsFieldsAndAnotherTeachersTrackIsSavedAsOwnCopy() throws Exception {
        StubServer.User me = teacherHere("13900000024");
        StubServer.User other = server.userFor("13900000025");
        JsonObject theirs = track(other, 1, "环湖", 30.2741, 120.1551);
        // With shareStatus 1, another teacher's track appears in this teacher's list. The save
        // screen then opens with rb_share_plate checked and the add-teacher button hidden.
        theirs.addProperty("shareStatus", "1");
        at(30.2741, 120.1551);
        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        RecyclerView done = mine.findViewById(R.id.guiji_recycler_view);
        waitFor(() -> done.getAdapter().getItemCount() == 1);
        clickRow(done, 0);
        CreateMapActivity edit = next(mine, CreateMapActivity.class);
        waitFor(() -> map(edit).getMapScreenMarkers().size() == 1);
        edit.findViewById(R.id.ll_save).performClick();
        CreateGuiJiActivity finish = next(edit, CreateGuiJiActivity.class);
        assertTrue(((RadioButton) finish.findViewById(R.id.rb_share_plate)).isChecked());
        assertEquals(View.GONE, finish.findViewById(R.id.btn_add_taacher).getVisibility());

        ((EditText) finish.findViewById(R.id.et_name)).setText("");
        finish.findViewById(R.id.btn_save).performClick();
        // The save checks run in order: name, then picture, then teachers when sharing with
        // teachers.
        assertEquals("请输入场地名称", toast());
        ((EditText) finish.findViewById(R.id.et_name)).setText("我的环湖");
        finish.findViewById(R.id.btn_save).performClick();
        assertEquals("请上传场地标志图片", toast());
        finish.findViewById(R.id.iv_couser_img).performClick();
        pickPicture();
        ((RadioButton) finish.findViewById(R.id.rb_share_teacher)).setChecked(true);
        finish.findViewById(R.id.btn_save).performClick();
        assertEquals("请添加共享的教师", toast());
        ((RadioButton) finish.findViewById(R.id.rb_no_share)).setChecked(true);
        finish.findViewById(R.id.btn_save).performClick();
        waitFor(finish::isFinishing);

        // Saving someone else's track adds a new record owned by this teacher with its own id, and
        // the original keeps its title.
        assertEquals(2, server.tracks.size());
        assertEquals("环湖", theirs.get("title").getAsString());
        JsonObject copy = server.tracks.values().stream().filter(t -> t != theirs).findFirst().get();
        assertEquals(me.id, copy.get("userId").getAsString());
        assertEquals("我的环湖", copy.get("title").getAsString());
        assertEquals("0", copy.get("shareStatus").getAsString());
        assertFalse(copy.get("id").getAsString().equals(theirs.get("id").getAsString()));
    }
}
