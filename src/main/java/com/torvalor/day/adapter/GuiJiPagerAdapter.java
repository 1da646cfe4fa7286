/*
 * Builds a pager with one GuiJiFragment per title, all sharing the same isFanji flag.
 */
package com.torvalor.day.adapter;

import androidx.fragment.app.FragmentManager;

import com.torvalor.day.fragment.GuiJiFragment;

import java.util.List;

public class GuiJiPagerAdapter extends BasePagerAdapter {

    public GuiJiPagerAdapter(FragmentManager fm, int behavior, List<String> mList,boolean isFanji) {
        super(fm, behavior);

        int start = 0;

        for (int i = 0; i < mList.size(); i++) {

            // Only the first tab gets 1 and every later tab gets 0; for example, titles
            // ["a","b","c"] produce 1, 0, 0.
            addFragment(GuiJiFragment.newInstance(i == start ? 1 : 0,isFanji), mList.get(i));

        }
    }



}
