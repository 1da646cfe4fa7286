/*
 * Binds PlanChildFragment's two view fields by id when constructed and nulls them in unbind, which
 * throws if called twice. A missing id or a wrong view type throws at construction.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class PlanChildFragment_ViewBinding implements Unbinder {
    private PlanChildFragment target;

    public PlanChildFragment_ViewBinding(PlanChildFragment target, View source) {
        this.target = target;

        target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJcpbRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
