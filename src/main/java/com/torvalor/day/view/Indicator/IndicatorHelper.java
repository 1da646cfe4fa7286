/*
 * Wires a pager to its tab strip: sets the adapter, then gives the indicator a new Navigator built
 * from the titles and the current text size.
 */
package com.torvalor.day.view.Indicator;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 把标题、ViewPager 和 TabIndicator 连在一起。
 */
public class IndicatorHelper {
    /**
     * 标题字号（sp），对之后 builder 建的标签生效。
     */
    private static int sTextSize = 14;

    public static void setTextSize(int textSize) {
        sTextSize = textSize;
    }

    /**
     * Titles are matched to pages by index.
     */
    public static void builder(Context context, ViewPager viewPager, TabIndicator indicator,
                               PagerAdapter adapter, List<String> titles) {
        viewPager.setAdapter(adapter);
        indicator.setNavigator(new TabIndicator.Navigator(context, viewPager, titles, sTextSize));
    }
}
