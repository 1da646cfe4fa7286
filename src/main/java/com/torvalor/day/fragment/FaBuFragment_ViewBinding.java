/*
 * Binds the publish screen's container field and sends clicks on its three entries to the
 * fragment's onClick. Each entry gets a DebouncingOnClickListener, which ignores clicks that
 * follow too quickly. Unbinding clears the field and listeners and drops the view references. A
 * second unbind throws because the target is already null.
 */
package com.torvalor.day.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class FaBuFragment_ViewBinding implements Unbinder {
    private FaBuFragment target;

    private View runClickView;
    private View dakaClickView;
    private View mubiaoClickView;

    public FaBuFragment_ViewBinding(FaBuFragment target, View source) {
        this.target = target;

        target.llFabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
        // A missing ll_run view makes findRequiredView throw, so binding fails straight away.
        runClickView = Utils.findRequiredView(source, R.id.ll_run, "method 'onClick'");        runClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        dakaClickView = Utils.findRequiredView(source, R.id.ll_daka, "method 'onClick'");        dakaClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        mubiaoClickView = Utils.findRequiredView(source, R.id.ll_mubiao, "method 'onClick'");        mubiaoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaBuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFabu = null;

        // The listeners are removed so the views no longer hold this binding or the fragment.
        runClickView.setOnClickListener(null);
        runClickView = null;
        dakaClickView.setOnClickListener(null);
        dakaClickView = null;
        mubiaoClickView.setOnClickListener(null);
        mubiaoClickView = null;
    }
}
