/*
 * Adds no behaviour to SmartRefreshLayout; the two constructors only forward to it, so it can be
 * created in code or inflated from XML layouts.
 */
package com.torvalor.day.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torvalor.day.view.refresh.SmartRefreshLayout;

public class JCPBRefreshLayout extends SmartRefreshLayout {
    public JCPBRefreshLayout(Context context) {
        super(context);
    }

    public JCPBRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
