// Stand-in for EasyNavigationBar (com.next.easynavigation): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager EasyNavigationBar can show its pages in.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
