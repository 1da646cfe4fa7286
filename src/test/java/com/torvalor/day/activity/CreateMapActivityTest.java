/*
 * Robolectric tests of the map screen that records a track point by point. The screen is reached
 * from the track list, from a course, or directly. Points are added through a dialog at the
 * current fix set by at. They become markers joined by a polyline and are cached in LitePal as a
 * draft. Leaving the screen keeps the draft, and the next new recording offers to restore it. A
 * finished track opened from a course goes into a picking mode that hands the chosen points back
 * over EventBus, which the Picked subscriber captures. Further tests cover the point dialog's
 * checks, waiting for a first fix, and refusing a first fix outside the teacher's area.
 */
package com.torvalor.day.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.PositionListModel;

import com.google.gson.JsonObject;
import com.torvalor.day.bean.EventButTrackModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CreateMapActivityTest extends MapTestBase {

    /**
     * Opens the recording map as a teacher does, from the track list's add button, and waits until
     * the camera reaches 30.2741. Callers must therefore set that location with at first, or the
     * wait never ends.
     */
    private CreateMapActivity openNew() {
        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        mine.findViewById(R.id.btn_add).performClick();
        CreateMapActivity create = next(mine, CreateMapActivity.class);
        waitFor(() -> map(create).getCameraPosition().target.latitude == 30.2741);
        return create;
    }

    @Test
    public void recordsPointsEditsOneAndGoesOnToSave() throws Exception {
        teacherHere("13900000001");
        at(30.2741, 120.1551);
        CreateMapActivity create = openNew();
        // Two seconds of idle main looper must move the on-screen timer off zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals("00:00:00", ((TextView) create.findViewById(R.id.timer)).getText().toString());

        create.findViewById(R.id.ll_start).performClick();
        fillPoint("起点", "文化广场北门", true);
        // Moving the fix before the second start puts the second marker at 30.2760, which is
        // checked below.
        at(30.2760, 120.1570);
        create.findViewById(R.id.ll_start).performClick();
        fillPoint("终点", "武林广场", true);

        List<Marker> markers = map(create).getMapScreenMarkers();
        assertEquals(2, markers.size());
        assertEquals(30.2760, markers.get(1).getPosition().latitude, 1e-9);
        // Two points make one polyline with two vertices, and each point is also saved in LitePal
        // as a draft row.
        assertEquals(2, map(create).getPolylines().get(0).getPoints().size());
        assertEquals(2, LitePal.findAll(PositionListModel.PositionListBean.class).size());

        // a tap on a marker edits that point
        map(create).performMarkerClick(markers.get(0));
        // The marker tap reopens the point dialog filled in with that point's title. Refilling it
        // changes that point in place, and the save screen still lists two points.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("起点", ((EditText) d.findViewById(R.id.et_biaodiao_title)).getText().toString());
        fillPoint("集合点", "文化广场北门", false);

        create.findViewById(R.id.ll_save).performClick();
        CreateGuiJiActivity finish = next(create, CreateGuiJiActivity.class);
        RecyclerView points = finish.findViewById(R.id.recyview_biao_diao);
        assertEquals(2, points.getAdapter().getItemCount());
        // Row 0 shows the new title with the unchanged description, so the edit replaced the first
        // point instead of adding one.
        assertEquals(List.of("集合点", "文化广场北门"), texts(points.getChildAt(0)));
    }

    @Test
    public void aPointNeedsTitleTextAndPictureAndTheFirstFixMustBeInTheUsersArea() {
        teacherHere("13900000002");
        at(30.2741, 120.1551);
        CreateMapActivity create = openNew();
        // With no point recorded yet, ll_save opens the point dialog instead of the save screen.
        create.findViewById(R.id.ll_save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入标点标题", toast());
        ((EditText) d.findViewById(R.id.et_biaodiao_title)).setText("起点");
        d.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入标点描述", toast());
        ((EditText) d.findViewById(R.id.et_biaodiao_miaoshu)).setText("北门");
        d.findViewById(R.id.btn_confirm).performClick();
        // The dialog checks title, then description, then picture. After any refusal it stays open
        // and no marker is added.
        assertEquals("请上传标点图片", toast());
        assertTrue(d.isShowing());
        assertTrue(map(create).getMapScreenMarkers().isEmpty());

        // a teacher of Beijing (110101) standing in Hangzhou
        signIn("13900000003", true);
        CreateMapActivity away = Robolectric.buildActivity(CreateMapActivity.class).setup().get();
        waitFor(() -> dialogTexts().contains("当前位置不在你所属地区,无法添加轨迹!"));
        ok();
        assertTrue(away.isFinishing());
    }

    @Test
    public void aNewPointWaitsForTheFirstFix() throws Exception {
        teacherHere("13900000007");
        // No at call comes before this build, so there is no fix yet. A filled-in dialog confirmed
        // now stays open and adds nothing.
        CreateMapActivity create = Robolectric.buildActivity(CreateMapActivity.class).setup().get();
        create.findViewById(R.id.ll_save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fillPoint("起点", "北门", true);
        assertTrue(d.isShowing());
        assertTrue(map(create).getMapScreenMarkers().isEmpty());
        // Once a fix exists, the same confirm adds the marker.
        at(30.2741, 120.1551);
        d.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, map(create).getMapScreenMarkers().size());
    }

    @Test
    public void leavingKeepsADraftThatTheNextVisitRestores() throws Exception {
        teacherHere("13900000004");
        at(30.2741, 120.1551);
        ActivityController<CreateMapActivity> first = Robolectric.buildActivity(CreateMapActivity.class).setup();
        waitFor(() -> map(first.get()).getCameraPosition().target.latitude == 30.2741);
        first.get().findViewById(R.id.ll_start).performClick();
        fillPoint("起点", "北门", true);
        // Tearing the first screen down through its lifecycle leaves its one point in the LitePal
        // draft.
        first.pause().stop().destroy();

        CreateMapActivity again = openNew();
        // The next new recording asks whether to use the local cache. Accepting restores the
        // marker, whose attached object is the point bean with its title.
        assertTrue(dialogTexts().contains("是否使用本地缓存数据?"));
        ok();
        List<Marker> markers = map(again).getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("起点", ((MineGuiJiModel.ListBean.PositionListBean) markers.get(0).getObject()).getPositionTitle());

        // closing keeps it as an unfinished track on the server
        again.findViewById(R.id.iv_colse).performClick();
        // Accepting the keep-track question on close uploads a track with status 0, holding the
        // one point plus a title and address that the stub gives for this location. Both LitePal
        // tables are emptied.
        assertTrue(dialogTexts().contains("需要缓存轨迹吗?"));
        ok();
        waitFor(again::isFinishing);
        JsonObject t = server.tracks.values().iterator().next();
        assertEquals(0, t.get("status").getAsInt());
        assertEquals("西湖文化广场", t.get("title").getAsString());
        assertEquals("中国浙江省杭州市西湖区文三路90号", t.get("address").getAsString());
        assertEquals(1, t.getAsJsonArray("positionList").size());
        assertTrue(LitePal.findAll(PositionListModel.class).isEmpty());
        assertTrue(LitePal.findAll(PositionListModel.PositionListBean.class).isEmpty());
    }

    @Test
    public void theDraftIsOfferedOnlyWhenRecordingANewTrack() {
        StubServer.User me = teacherHere("13900000005");
        // A draft header and one draft point are saved directly, so a restore prompt would have
        // something to offer.
        new PositionListModel().save();
        PositionListModel.PositionListBean draft = new PositionListModel.PositionListBean();
        draft.setLatitude("30.1");
        draft.setLongitude("120.1");
        draft.save();
        // A finished track with two points at the given coordinates.
        track(me, 1, "环湖", 30.2741, 120.1551, 30.2760, 120.1570);
        at(30.2741, 120.1551);
        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.guiji_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        CreateMapActivity edit = next(mine, CreateMapActivity.class);
        waitFor(() -> map(edit).getMapScreenMarkers().size() == 2);
        // Opening an existing track from the list does not offer the draft.
        assertFalse(prompted());

        // nor when picking points for a course
        Intent intent = new Intent(app, CreateMapActivity.class).putExtra("addTrack", true)
                .putExtra("createMapModel", edit.getIntent().getSerializableExtra("createMapModel"));
        // Starting with addTrack true and the same createMapModel, as the course picking path
        // does, also shows no prompt.
        Robolectric.buildActivity(CreateMapActivity.class, intent).setup();
        assertFalse(prompted());
    }

    /**
     * Scans every dialog Robolectric has recorded, not only the latest, since another dialog may
     * be on top. Only one still showing the cache question counts.
     */
    private static boolean prompted() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("是否使用本地缓存数据?")) {
                return true;
            }
        }
        return false;
    }

    /** What the course screen is handed back. */
    public static class Picked {
        /**
         * Set by on when the screen posts its pick; it stays null if nothing is posted.
         */
        MineGuiJiModel.ListBean track;

        @Subscribe
        public void on(EventButTrackModel e) {
            track = e.getListBean();
        }
    }

    @Test
    public void aCourseTakesThePickedPointsOfAFinishedTrack() {
        StubServer.User me = signIn("13900000006", true);
        JsonObject t = track(me, 1, "环湖", 30.2741, 120.1551, 30.2760, 120.1570);
        at(30.2741, 120.1551);
        Picked picked = new Picked();
        // Registered before the flow starts and unregistered in finally, so a failing assertion
        // does not leave it subscribed for later tests.
        EventBus.getDefault().register(picked);
        try {
            CreateCouserActivity course = Robolectric.buildActivity(CreateCouserActivity.class).setup().get();
            course.findViewById(R.id.btn_add_biao).performClick();
            MineGuiJiActivity mine = next(course, MineGuiJiActivity.class);
            RecyclerView list = mine.findViewById(R.id.guiji_recycler_view);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            clickRow(list, 0);
            CreateMapActivity pick = next(mine, CreateMapActivity.class);
            // In picking mode the start button is hidden, so no new points can be recorded.
            assertEquals(View.GONE, pick.findViewById(R.id.ll_start).getVisibility());
            waitFor(() -> map(pick).getMapScreenMarkers().size() == 2);
            pick.findViewById(R.id.btn_part).performClick();
            // btn_part refuses until a marker is selected.
            assertEquals("请选择标点", toast());

            // Selecting the second marker and pressing btn_part finishes both the map and the
            // list. The posted track keeps its id and title but holds only that point.
            map(pick).performMarkerClick(map(pick).getMapScreenMarkers().get(1));
            pick.findViewById(R.id.btn_part).performClick();
            assertTrue(pick.isFinishing());
            assertTrue(mine.isFinishing());
            assertEquals(t.get("id").getAsString(), picked.track.getId());
            assertEquals("环湖", picked.track.getTitle());
            assertEquals(1, picked.track.getPositionList().size());
            assertEquals("环湖点2", picked.track.getPositionList().get(0).getPositionTitle());
            // The course screen shows the picked track's title after its prefix.
            assertEquals(List.of("场地: 环湖"), texts(course.findViewById(R.id.tv_biao_title)));
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
