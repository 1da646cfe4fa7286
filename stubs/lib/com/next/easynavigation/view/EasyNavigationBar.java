// Stand-in for EasyNavigationBar (com.next.easynavigation): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages above a bottom tab bar (a line, then one tab per title with icon and text). Tapping a tab
 * shows its fragment and its selected icon and text colour. The pages are the bar's own frame, or
 * the ViewPager given to setupWithViewPager, which build() moves into that place. Sizes are dp.
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] titles = {};
    private int[] normalIcons = {};
    private int[] selectIcons = {};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private int lineHeight = 1;
    private int lineColor = Color.parseColor("#E5E5E5");
    private int selectTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private int navigationBackground = Color.WHITE;
    private int navigationHeight = 60;
    private int centerImageRes;
    private final FrameLayout content;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private ImageView centerImage;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(generateViewId());
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIcons) {
        this.normalIcons = normalIcons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIcons) {
        this.selectIcons = selectIcons;
        return this;
    }

    /** The list is copied, so the caller may clear and refill its own. */
    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    /** With an odd number of tabs, the middle tab shows this image instead of its icons. */
    public EasyNavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /** The middle tab's image, or null when no centre image was set. */
    public ImageView getCenterImage() {
        return centerImage;
    }

    public void build() {
        removeAllViews();
        content.removeAllViews();
        icons.clear();
        texts.clear();
        centerImage = null;
        // 重新 build 时去掉上一次加进来的页面
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == content.getId()) transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (viewPager != null) {
            if (viewPager.getParent() != null) ((ViewGroup) viewPager.getParent()).removeView(viewPager);
            content.addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    paint(position);
                }
            });
        }
        View line = new View(getContext());
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(lineHeight)));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(navigationBackground);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index));
            ImageView icon = new ImageView(getContext());
            boolean center = centerImageRes != 0 && titles.length % 2 == 1 && i == titles.length / 2;
            if (center) {
                centerImage = icon;
                icon.setImageResource(centerImageRes);
            }
            tab.addView(icon, new LayoutParams(dp(center ? 32 : 24), dp(center ? 32 : 24)));
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            icons.add(icon);
            texts.add(text);
            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    /** Shows the page of the tab and marks the tab selected. */
    private void select(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == index) {
                    if (fragment.isAdded()) transaction.show(fragment);
                    else transaction.add(content.getId(), fragment);
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        paint(index);
    }

    private void paint(int index) {
        for (int i = 0; i < icons.size(); i++) {
            if (icons.get(i) != centerImage) icons.get(i).setImageResource(i == index ? selectIcons[i] : normalIcons[i]);
            texts.get(i).setTextColor(i == index ? selectTextColor : normalTextColor);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
