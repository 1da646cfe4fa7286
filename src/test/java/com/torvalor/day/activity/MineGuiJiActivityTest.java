/*
 * Opens MineGuiJiActivity over tracks made with MapTestBase.track() and checks its two
 * GuiJiFragment tabs. Tracks of status 1 are listed as finished and status 0 as unfinished. The
 * first test lists only the signed-in user's tracks, ten to a page, opens a draft, and deletes
 * after a confirmation. The second shows that a track shared by another teacher is listed, but its
 * deletion is refused by the server.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.fragment.GuiJiFragment;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineGuiJiActivityTest extends MapTestBase {

    @Test
    public void listsFinishedAndUnfinishedTracksByPageAndDeletesWithConfirmation() {
        StubServer.User me = signIn("13900000031", true);
        StubServer.User other = server.userFor("13900000032");
        // Twelve finished tracks make a full first page of ten plus two more; the draft and the
        // other user's tracks must not be listed.
        for (int i = 1; i <= 12; i++) {
            track(me, 1, "轨迹" + i, 30.27, 120.15);
        }
        JsonObject draft = track(me, 0, "草稿", 30.27, 120.15);
        track(other, 1, "别人的", 30.27, 120.15);
        track(other, 0, "别人的草稿", 30.27, 120.15);

        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        assertTrue(texts(mine.findViewById(R.id.tab_indicator)).containsAll(List.of("已完成", "未完成")));
        // Fragments are collected in manager order: index 0 is the finished tab and index 1 the
        // unfinished one.
        List<GuiJiFragment> tabs = new ArrayList<>();
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuiJiFragment) {
                tabs.add((GuiJiFragment) f);
            }
        }
        RecyclerView done = tabs.get(0).getView().findViewById(R.id.guiji_recycler_view);
        RecyclerView undone = tabs.get(1).getView().findViewById(R.id.guiji_recycler_view);
        waitFor(() -> done.getAdapter().getItemCount() == 10);
        ((ViewPager) mine.findViewById(R.id.guiji_view_pager)).setCurrentItem(1);
        waitFor(() -> undone.getAdapter() != null && undone.getAdapter().getItemCount() == 1);
        // Opening a draft passes the track's bean as the serializable extra createMapModel.
        clickRow(undone, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(draft.get("id").getAsString(), ((MineGuiJiModel.ListBean) open.getSerializableExtra("createMapModel")).getId());

        // newest first; the next page brings the last two
        assertEquals("轨迹12", texts(done.findViewHolderForAdapterPosition(0).itemView).get(0));
        // Loading more with a null argument brings in the last two tracks.
        tabs.get(0).onLoadMore(null);
        waitFor(() -> done.getAdapter().getItemCount() == 12);

        // delete asks first
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertTrue(dialogTexts().contains("确定删除轨迹吗?"));
        ok();
        // Of the 15 tracks (12 finished, 1 draft, 2 of the other user), deleting one leaves 14.
        // The list then reloads to a first page of ten.
        waitFor(() -> server.tracks.size() == 14);
        waitFor(() -> done.getAdapter().getItemCount() == 10);
        assertFalse(server.tracks.values().stream().anyMatch(t -> t.get("title").getAsString().equals("轨迹12")));
    }

    @Test
    public void aTrackSharedByAnotherTeacherCannotBeDeleted() {
        signIn("13900000033", true);
        JsonObject theirs = track(server.userFor("13900000034"), 1, "别人的", 30.27, 120.15);
        // shareStatus 1 puts another teacher's track in this teacher's finished list.
        theirs.addProperty("shareStatus", "1");
        MineGuiJiActivity mine = Robolectric.buildActivity(MineGuiJiActivity.class).setup().get();
        RecyclerView done = mine.findViewById(R.id.guiji_recycler_view);
        waitFor(() -> done.getAdapter().getItemCount() == 1);
        clickRow(done, 0);
        // Drains the intent opened by the row click.
        shadowOf(mine).getNextStartedActivity();
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ok();
        waitFor(() -> dialogTexts().contains("无权操作该轨迹"));
        // The server refuses with a message after the confirmation, so the track is still there.
        assertEquals(1, server.tracks.size());
    }
}
