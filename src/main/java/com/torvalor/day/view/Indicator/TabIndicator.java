/*
 * Wraps one Navigator: a horizontal row of equal-width title tabs tied to a ViewPager. Tapping a
 * tab sets the pager's page, and the pager's page-change listener calls setCurrentPager. That
 * recolours the tabs and redraws an underline beneath the selected title. setNavigator replaces
 * whatever navigator was shown before.
 */
package com.torvalor.day.view.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 标签指示器：装着一条由 IndicatorHelper 建好的 Navigator。
 */
public class TabIndicator extends FrameLayout {
    private Navigator mNavigator;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(Navigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    /**
     * 标签条：标题等分排开，点标题翻到那一页；选中的标题变红，下面画一条红线，跟着 ViewPager 走。
     */
    public static class Navigator extends LinearLayout {
        private static final int SELECTED = Color.parseColor("#E31937");
        private static final int NORMAL = Color.parseColor("#333333");
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mLineHeight;
        private int mCurrentPager;

        public Navigator(Context context, ViewPager viewPager, List<String> titles, int textSizeSp) {
            super(context);
            setOrientation(HORIZONTAL);
            mLinePaint.setColor(SELECTED);
            // Two density-independent pixels: at density 3 the line is 6 pixels tall.
            mLineHeight = 2 * getResources().getDisplayMetrics().density;
            for (int i = 0; i < titles.size(); i++) {
                TextView tab = new TextView(context);
                tab.setText(titles.get(i));
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                // The loop variable i changes on each pass and cannot be captured, so each tab
                // keeps its own copy.
                final int position = i;
                tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
                // Zero width with weight 1 splits the row evenly among the tabs.
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setCurrentPager(position);
                }
            });
            // Marks the pager's existing page at once, since the listener fires only on later
            // changes.
            setCurrentPager(viewPager.getCurrentItem());
        }

        public int getCurrentPager() {
            return mCurrentPager;
        }

        private void setCurrentPager(int position) {
            mCurrentPager = position;
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
            }
            // invalidate leads to dispatchDraw, so the underline moves along with the colours.
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawing after the children puts the line on top of the tabs, along the bottom edge.
            super.dispatchDraw(canvas);
            // Draws nothing for an index past the tabs, such as page 0 with no titles.
            if (mCurrentPager < getChildCount()) {
                TextView tab = (TextView) getChildAt(mCurrentPager);
                float width = tab.getPaint().measureText(tab.getText().toString());
                // The line matches the text width and is centred in the tab: in a 120-pixel tab
                // with 48 pixels of text, it starts 36 pixels in.
                float left = tab.getLeft() + (tab.getWidth() - width) / 2;
                canvas.drawRect(left, getHeight() - mLineHeight, left + width, getHeight(), mLinePaint);
            }
        }
    }
}
