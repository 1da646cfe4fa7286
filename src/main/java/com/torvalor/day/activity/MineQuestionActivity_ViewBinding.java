/*
 * Binds MineQuestionActivity's refresh layout, recycler view and two buttons from a source view
 * and routes clicks on both buttons to its onClick. The one-argument constructor uses the activity
 * window's decor view as the source. unbind clears the activity's fields, detaches the click
 * listeners and may be called only once.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class MineQuestionActivity_ViewBinding implements Unbinder {
    private MineQuestionActivity target;

    /**
     * The button views are kept so unbind can remove their listeners.
     */
    private View view7f08009e;
    private View view7f080095;

    public MineQuestionActivity_ViewBinding(MineQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineQuestionActivity_ViewBinding(final MineQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_question, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_creat, "method 'onClick'");
        view7f08009e = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before onClick is reached, so
        // a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ask, "method 'onClick'");
        view7f080095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineQuestionActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJcpbRefreshLayout = null;
        target.recyclerView = null;

        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
    }
}
