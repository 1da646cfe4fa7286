/*
 * Binds MineQuestionTypeActivity's refresh layout, recycler view, search box and two buttons from
 * a source view, and routes clicks on both buttons to its onClick. The one-argument constructor
 * takes the activity window's decor view as the source. unbind, allowed once, nulls the activity's
 * fields and detaches both listeners.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class MineQuestionTypeActivity_ViewBinding implements Unbinder {
    private MineQuestionTypeActivity target;

    /**
     * The button views are held only so unbind can detach their listeners.
     */
    private View view7f08009e;
    private View view7f080095;

    public MineQuestionTypeActivity_ViewBinding(MineQuestionTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineQuestionTypeActivity_ViewBinding(final MineQuestionTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when an id is missing from the
        // layout or has another type, so a layout change shows up at bind time.
        target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_question, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_creat, "method 'onClick'");
        view7f08009e = view;
        // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks before they
        // reach onClick.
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
        MineQuestionTypeActivity target = this.target;
        // Calling unbind again throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJcpbRefreshLayout = null;
        target.recyclerView = null;
        target.etSearch = null;

        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
    }
}
