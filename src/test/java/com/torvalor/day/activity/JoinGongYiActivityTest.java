/*
 * Checks that the welfare-project list loads ten rows per page from the stub server, that pulling
 * up adds the last two of twelve and then nothing more, and that a pull to refresh goes back to
 * the first page so paging starts over.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalor.day.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class JoinGongYiActivityTest extends UserScreens {

    @Test
    public void welfareProjectsComePageByPage() {
        signIn("13800000081", false);
        JoinGongYiActivity a = Robolectric.buildActivity(JoinGongYiActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.join_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // row answers one string here, compared whole.
        assertEquals("山区儿童助学计划 1286人帮助了我们 已募集52360.5元", row(list, 0));
        pullUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("沙漠植树公益跑 1190人帮助了我们 已募集35700.0元", row(list, 11));
        pullUp(list);
        // A third pull-up after all twelve are loaded; the always-true wait lets it settle before
        // the count is checked unchanged.
        waitFor(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        // after a pull to refresh the later pages load again
        a.onRefresh(a.findViewById(R.id.jcpb_refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
