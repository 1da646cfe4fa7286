/*
 * Binds the fragment's refresh layout and recycler view from the inflated view by id, and clears
 * both fields on unbind. A second unbind throws, because the target reference is cleared the first
 * time.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class CreatProjectFragment_ViewBinding implements Unbinder {
    private CreatProjectFragment target;

    public CreatProjectFragment_ViewBinding(CreatProjectFragment target, View source) {
        this.target = target;

        target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CreatProjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJcpbRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
